/*
 * Checks the ad banner in the running game. It sits centred at the bottom, and a tap on it asks
 * the emulator to open the link of the banner on show. Disabling the ad hides the banner and stops
 * those requests. The rotation always switches to the other of the two banners. Link requests are
 * caught from the emulator's log by a log appender.
 */
package com.am.resad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenverel.mario.Host;
import com.fenverel.mario.statemachine.StateMachine;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

/** The banner at the bottom of the running game's screens. */
public class BannerTest {

    /** The links that the emulator was asked to open. */
    private static final Vector requests = new Vector();
    /**
     * Shared by all tests; the class setup waits until it shows at full banner width.
     */
    private static BannerSprite banner;

    @BeforeClass
    public static void start() {
        // The emulator logs each URL that the MIDlet asks it to open; the appender stores the text
        // after the fixed prefix.
        Logger.addAppender(new LoggerAppender() {
            public void append(LoggingEvent event) {
                String prefix = "MIDlet requests that the device handle the following URL: ";
                String message = String.valueOf(event.getMessage());
                if (message.indexOf(prefix) >= 0) {
                    requests.addElement(message.substring(message.indexOf(prefix) + prefix.length()));
                }
            }
        });
        banner = Host.start().bannerSprite;
        shown();
    }

    private static void shown() {
        // The banner counts as shown once it is visible and as wide as a banner, within 3 s.
        new Host.Until() {
            public boolean ok() {
                return banner.isVisible() && banner.getWidth() == Ad.BANNER_WIDTH;
            }
        }.await(3000);
    }

    private static void tapBannerAndOutside() {
        // One of these bottom-row taps lands on the banner and the other misses it, so a working
        // banner adds exactly one request.
        Host.tap(60, 220);
        Host.tap(200, 220);
        Host.sleep(300);
    }

    @Test
    public void aPlaceholderBannerSitsAtTheBottomCentreAndATapOpensItsLink() {
        assertEquals(Ad.BANNER_HEIGHT, banner.getHeight());
        // Centred: (display width - banner width) / 2.
        assertEquals((StateMachine.displayWidth - Ad.BANNER_WIDTH) / 2, banner.getX());
        assertEquals(StateMachine.displayHeight - Ad.BANNER_HEIGHT, banner.getY());
        // the first banner is one frame tall, the second two
        String link = AdData.getInstance().getBanner(banner.getRawFrameCount() - 1).getLink();
        assertTrue(link.startsWith("http://vendor.example/"));
        int before = requests.size();
        tapBannerAndOutside();
        // Exactly one request, and it is the link of the banner on show.
        assertEquals(before + 1, requests.size());
        assertEquals(link, requests.lastElement());
    }

    @Test
    public void aDisabledAdHidesTheBannerUntilEnabled() {
        Ad.getInstance().setEnabled(false);
        assertFalse(banner.isVisible());
        int before = requests.size();
        tapBannerAndOutside();
        // A hidden banner ignores taps.
        assertEquals(before, requests.size());
        Ad.getInstance().setEnabled(true);
        // Waits for the banner again, so later tests start with it visible.
        shown();
    }

    @Test
    public void aRotationPicksTheOtherOfTwoBanners() {
        AdData data = AdData.getInstance();
        assertEquals(2, data.getBannersLength());
        for (int i = 0; i < 20; i++) {
            // With a previous index, the other one always comes next; with -1 either may come. The
            // 20 rounds exercise the random choice.
            assertEquals(1, data.getRandomBannerIndex(0));
            assertEquals(0, data.getRandomBannerIndex(1));
            int first = data.getRandomBannerIndex(-1);
            assertTrue(first == 0 || first == 1);
        }
    }
}
