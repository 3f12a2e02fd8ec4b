package unnamed;

import app.AppMidlet;

/**
 * The banner of one "RMSAds<n>" record (its image in boardData), centred at the top of a screen.
 * With ads off, or no banner stored yet, it takes no room.
 */
public class AdBanner extends TextLabel {

    public AdBanner(SavedGame ad) {
        super("");
        setAlignment(CellStyle.CENTER);
        if (!AppMidlet.appSettings.adsDisabled && ad.boardData != null && ad.boardData.length > 1) {
            setIcon(Image2.createImage(ad.boardData, 0, ad.boardData.length));
        } else {
            setPreferredHeight(0);
        }
    }
}
