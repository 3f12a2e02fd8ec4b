package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Screen with a 12-hour time title and an overlay label that slides up from the bottom while
 * fading in.
 */
public class AnimatedChatScreen extends Screen implements ActionHandler {
	private Tween typingTween;
	private Tween fadeTween;
	private Button timestampLabel = new Button("dummy");
	private boolean statusHidden = true;

	public final void updateStatus(final String from) {
		timestampLabel.setText(from);
		Screen screen;
		if((screen = DisplayManager.getInstance().getCurrent()) != null && screen.getCount() > 2) {
			// Slides over 1 s from the screen bottom to just above child 2 while alpha rises from
			// 100 to 255. On a screen with fewer than three children only the text changes.
			typingTween = Tween.ofSmooth(screen.getHeight(), screen.getHeight() - screen.getChild(2).getHeight() - timestampLabel.getPreferredHeight(), 1000);
			fadeTween = Tween.ofSmooth(100, 255, 1000);
			typingTween.start();
			fadeTween.start();
			new SplashThread(this).start();
		}
	}

	@Override
	public final void draw(final GraphicsContext g) {
		super.draw(g);
		// The overlay is drawn only while the slide runs or statusHidden is false. needsRepaint uses the
		// same test, so frames keep coming during the animation.
		if((typingTween == null || typingTween.isFinished()) && statusHidden) return;
		else {
			timestampLabel.setAlignment(timestampLabel.getAlignment());
			timestampLabel.setX(getWidth() - timestampLabel.getPreferredWidth() - 20);
			timestampLabel.setY(typingTween.currentValue());
			timestampLabel.getStyle().setAlpha(fadeTween.currentValue());
			timestampLabel.paint(g, true);
		}
	}

	@Override
	public final boolean needsRepaint() {
		boolean dirty = super.needsRepaint();
		if((typingTween == null || typingTween.isFinished()) && statusHidden) return dirty;
		else return true;
	}

	public AnimatedChatScreen() {
		addAnimation(this);
		initTimestamp();
	}

	private void initTimestamp() {
		timestampLabel.getStyle().merge(Border.ofPadding(5, 5));
		timestampLabel.setActionHandler((ActionHandler) this);
		final Calendar calendar;
		(calendar = Calendar.getInstance()).setTime(new Date());
		// Calendar fields 10, 12 and 9 are HOUR, MINUTE and AM_PM. HOUR runs 0 to 11, so noon
		// shows hour 0 with "pm".
		getTitle().setText(GameBase.formatTwoDigits(calendar.get(10)) + ":" + GameBase.formatTwoDigits(calendar.get(12)) + " " + ((calendar.get(9) == 0) ? "am" : "pm"));
	}

	public AnimatedChatScreen(String title) {
		super(title);
		addAnimation(this);
		initTimestamp();
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		ChatController.getInstance().start();
	}

	static boolean setStatusHidden(final AnimatedChatScreen screen, final boolean hidden) {
		screen.statusHidden = hidden;
		return hidden;
	}
}
