package com.am.resad;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * <p>Manages changing images of banner ad.</p>
 * <p>You can get banner sprite or
 * use <code>BannerListener</code> interface.</p>
 * <p>All banners must be of same size, which is <i>240x40</i>.
 * They'll be changed randomly every 30 seconds automatically.</p>
 * <p>Use <code>setEnabled</code> method to enable/disable Ad.
 * <code>setEnabled</code> calls propagate to the listeners.</p>
 */
public final class Ad {

	/**
	 * The width of all banners.
	 */
	final static int BANNER_WIDTH = 240;
	/**
	 * The height of all banners
	 */
	final static int BANNER_HEIGHT = 40;

	private final static int FPS = 7;
	private final static long FRAME_INTERVAL = 1000 / FPS;

	private static boolean loggingEnabled = false;

	private boolean enabled = true;
	private int screenWidth;
	private int screenHeight;
	private MIDlet midlet;
	private Timer bannerTimer;
	private static int currentBannerIndex = -1;

	private BannerSprite bannerSprite = null;
	private final static Image defaultImage =
		Image.createRGBImage(new int[]{0x00000000}, 1, 1, true);

	private final Vector bannerListeners = new Vector();


	/**
	 * <p>Returns true if logging is enabled.</p>
	 */
	public static boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	/**
	 * <p>Set to true to print log to console.</p>
	 * <p><i>NOTE: Disable logging when ready for release.</i></p>
	 */
	public static void setLoggingEnabled(boolean aLoggingEnabled) {
		loggingEnabled = aLoggingEnabled;
	}

	/**
	 * <p>If you want to stop receiving new banner images, set this to false.</p>
	 * <p>Calling this with the same argument again will do nothing.</p>
	 */
	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) {
			return;
		}
		this.enabled = enabled;
		if (enabled) {
			startAd();
		} else {
			stopAd();
		}
		synchronized(bannerListeners) {
			final int n = bannerListeners.size();
			for (int i = 0; i < n; i++) {
				final BannerListener listener = getListenerAt(i);
				if (listener != null) {
					listener.setEnabled(enabled);
				}
			}
		}
	}

	public boolean isEnabled() {
		return this.enabled;
	}


	private static Ad instance;


	/**
	 * <p>Returns the Ad instance.</p>
	 * <p>Make sure you have called createInstance before.
	 * If you haven't done so, <code>IllegalStateException</code> will be thrown.</p>
	 */
	public static Ad getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
				"Ad was not initialized. Call Ad.createInstance before Ad.getInstance");
		}
		return instance;
	}

	/**
	 * <p>Call this before you use <code>getInstance</code> to get the Ad instance.<p>
	 * <p><i>NOTE: We have implemented 'singleton' pattern here.
	 * The first call matters and after the first call,
	 * any following call to <code>createInstance</code>
	 * with different arguments doesn't change anything.</i></p>
	 *
	 * @param midlet this will be used internally to open banner links
	 * @param screenWidth the width of the screen, excluding banner
	 * @param screenHeight the height of the screen, excluding banner
	 * @param enabled if you want to begin ad when created, set this to true
	 * @return the Ad instance
	 */
	public static Ad createInstance(final MIDlet midlet,
			final int screenWidth, final int screenHeight, final boolean enabled) {

		synchronized(Ad.class) {

			if (instance == null) {
				instance = new Ad(midlet, screenWidth, screenHeight, enabled);
				instance.startAd();
			}
			return instance;
		}
	}

	private Ad(final MIDlet midlet, final int screenWidth, final int screenHeight,
			final boolean enabled) {

		this.midlet = midlet;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.enabled = enabled;
	}





	public void openLink() {
		if (!enabled) {
			return;
		}
		try {
			final AdData data = AdData.getInstance();
			if (currentBannerIndex == -1) {
                return;
            }
			final Banner banner = data.getBanner(currentBannerIndex);
			final String link = banner.getLink();
			midlet.platformRequest(link);
		} catch(Exception e) {
			Log.e(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * <p>Adds to <code>BannerListener</code>.
	 * You must implement <code>BannerListener</code>,
	 * whose methods are called from another thread.</p>
	 */
	public void addBannerListener(final BannerListener listener) {
		synchronized(bannerListeners) {
			bannerListeners.addElement(new WeakReference(listener));
			final Image image = getCurrentImage();
			if (image.getWidth() % Ad.BANNER_WIDTH == 0 &&
				image.getHeight() % Ad.BANNER_HEIGHT == 0) {
				listener.imageReceived(image, Ad.BANNER_WIDTH, Ad.BANNER_HEIGHT);
			} else {
				listener.imageReceived(image, image.getWidth(), image.getHeight());
			}
			listener.setEnabled(enabled);
		}
	}

	/**
	 * <p>Returns banner sprite.</p>
	 * <p>Default behavior is that the bannser sits on
	 * center(alignX) bottom(alignY) of the screen.</p>
	 * <p>If you want to change the arrangement,
	 * off-screen the ad and draw yourself, etc,
	 * consider using BannerListener interface instead.</p>
	 *
	 */
	public BannerSprite createBannerSprite() {
		return createBannerSprite(0, "center", "bottom");
	}

	/**
	 * <p>Specifies the screen height and width that banners
     * will take into account when positionning banner sprites.
     * Will not affect other listeners nor banner sprites already created.</p>
	 * @param width  the width of the screen, excluding banner area
	 * @param height the height of the screen, excluding banner area
	 */
	public void setScreenSize(final int width, final int height) {
		if (width < 0) {
			throw new IllegalArgumentException("Illegal width: " + width);
		}
		if (height < 0) {
			throw new IllegalArgumentException("Illegal height: " + height);
		}
		this.screenWidth = width;
		this.screenHeight = height;
	}

	/**
	 * <p>Returns banner sprite rotated by <code>angle</code> (0, 90, 180 or 270)
	 * and positioned according to <code>alignX</code> ("left", "center", "right")
	 * and <code>alignY</code> ("top", "center", "bottom")
	 * within the current screen size.</p>
	 * <p>If the screen size changes, call <code>setScreenSize</code>
	 * before creating the sprite.</p>
	 */
	public BannerSprite createBannerSprite(final int angle, final String alignX, final String alignY) {
		final Image image = getCurrentImage();
		bannerSprite = new BannerSprite(image, angle, alignX, alignY, screenWidth, screenHeight);
		final BannerListener listener = bannerSprite.getBannerListener();
		addBannerListener(listener);
		listener.setEnabled(enabled);
		return bannerSprite;
	}

	private void startAd() {
		final int initialDelay = 0;
		startBannerTimer(initialDelay, AdData.BANNER_UPDATE_RATE);
	}

	private void stopAd() {
		stopBannerTimer();
		synchronized(bannerListeners) {
			final int n = bannerListeners.size();
			for (int i = 0; i < n; i++) {
				final BannerListener listener = getListenerAt(i);
				if (listener != null) {
					listener.imageReceived(defaultImage,
						defaultImage.getWidth(), defaultImage.getHeight());
				}
			}
		}
	}

	private void startBannerTimer(final int initialDelay, final int updateRate) {
		if (enabled && bannerTimer == null) {
			Log.i("START BANNER TIMER: " + initialDelay + ", " + updateRate);
			bannerTimer = new Timer();
			bannerTimer.schedule(new BannerImageChangeTask(this),
				initialDelay * 1000, updateRate * 1000);
			bannerTimer.schedule(new FrameChangeTask(this),
				0, FRAME_INTERVAL);
		}
	}

	private void stopBannerTimer() {
		final Timer bannerTimer = this.bannerTimer;
		if (bannerTimer != null) {
			bannerTimer.cancel();
			this.bannerTimer = null;
		}
	}

	private void removeDeallocatedListeners() {
		synchronized(bannerListeners) {
			for (int i = bannerListeners.size() - 1; i >= 0; i--) {
				BannerListener listener = getListenerAt(i);
				if (listener == null) {
					bannerListeners.removeElementAt(i);
				}
			}
		}
	}

	private BannerListener getListenerAt(final int i) {
		final Object object = bannerListeners.elementAt(i);
		final WeakReference reference = (WeakReference)object;
		final BannerListener listener = (BannerListener)reference.get();
		return listener;
	}

	private Image getCurrentImage() {
		final Image image;
		if (currentBannerIndex < 0) {
			image = defaultImage;
		} else {
			image = AdData.getInstance().getBanner(currentBannerIndex).getImage();
		}
		return image;
	}

	private static class FrameChangeTask extends TimerTask {
		private final Ad owner;
		public FrameChangeTask(Ad owner) {
			this.owner = owner;
		}
		public void run() {
			synchronized(owner.bannerListeners) {
				final int n = owner.bannerListeners.size();
				for (int i = 0; i < n; i++) {
					final BannerListener listener = owner.getListenerAt(i);
					if (listener != null) {
						listener.nextFrame();
					}
				}
			}
		}
	}

	private static class BannerImageChangeTask extends TimerTask {
		private final Ad owner;
		public BannerImageChangeTask(final Ad owner) {
			this.owner = owner;
		}
		public void run() {
			Log.i("BANNER TIMER TIMEOUT");
			if (!owner.enabled) {
				owner.stopBannerTimer();
				return;
			}
			final int newBannerIndex =
				AdData.getInstance().getRandomBannerIndex(currentBannerIndex);
			currentBannerIndex = newBannerIndex;
			if (currentBannerIndex < 0) {
				return; //no banners available
			}
			final Banner banner = AdData.getInstance().getBanner(currentBannerIndex);
			if (banner == null) {
				return;
			}

			owner.removeDeallocatedListeners();

			synchronized(owner.bannerListeners) {
				final int n = owner.bannerListeners.size();
				if(n == 0) {
					return;
				}
				final Image image = banner.getImage();
				for (int i = 0; i < n; i++) {
					final BannerListener listener = owner.getListenerAt(i);
					if (listener != null) {
						listener.imageReceived(image, Ad.BANNER_WIDTH, Ad.BANNER_HEIGHT);
					}
				}
			}
		}
	}
}
