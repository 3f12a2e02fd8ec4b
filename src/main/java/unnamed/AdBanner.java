package unnamed;

import app.AppMidlet;

/**
 * The banner of one "RMSAds<n>" record (its image in imageData), centred at the top of a screen.
 * With ads off, or no banner stored yet, it takes no room.
 */
public class AdBanner extends TextLabel {

    public AdBanner(AdRecord ad) {
        super("");
        setAlignment(CellStyle.CENTER);
        if (!AppMidlet.appSettings.adsDisabled && ad.imageData != null && ad.imageData.length > 1) {
            setIcon(Image2.createImage(ad.imageData, 0, ad.imageData.length));
        } else {
            setPreferredHeight(0);
        }
    }
}
