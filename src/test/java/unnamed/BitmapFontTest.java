package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

public class BitmapFontTest {

    // the device set-up of org.microemu.app.Headless, without a MIDlet
    @BeforeClass
    public static void initDevice() throws Exception {
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent component = new NoUiDisplayComponent();
            private final InputMethod inputMethod = new J2SEInputMethod();
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return component;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return display;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }

            public InputStream getResourceAsStream(String name) {
                return BitmapFontTest.class.getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        };
        DeviceFactory.setDevice(DeviceImpl.create(context, BitmapFontTest.class.getClassLoader(),
                "org/microemu/device/large/device.xml", J2SEDevice.class));
    }

    private static void loadSheets() {
        BitmapFont.loadImageSheets();
        BitmapFont.initSheets();
    }

    @Test
    public void loadsAllImagesAndCutsTheGlyphSheets() {
        loadSheets();
        int loaded = 0;
        for (int i = 0; i < BitmapFont.images.length; i++) {
            if (BitmapFont.getImage(i) != null) {
                loaded++;
            }
        }
        assertEquals(203, loaded);
        assertNotNull(BitmapFont.renderTextC("12:30", 0));
    }

    /** wrapTextLines (the help screen): a text one pixel too wide is cut at its space; 13 lines at most. */
    @Test
    public void wrapCutsAtTheWidthAndKeepsThirteenLines() {
        loadSheets();
        String word = "\u0628\u0627\u0628\u0627";
        String text = word + " " + word;
        int width = BitmapFont.measureText(text, 1) - 1;
        String[] lines = BillUtils.wrapTextLines(text, width);
        assertEquals(word, lines[0]);
        assertEquals(word, lines[1]);
        StringBuffer many = new StringBuffer();
        for (int i = 0; i < 20; i++) {
            many.append(text).append(' ');
        }
        lines = BillUtils.wrapTextLines(many.toString(), width);
        assertEquals(13, lines.length);
        assertEquals(word, lines[12]);
    }
}
