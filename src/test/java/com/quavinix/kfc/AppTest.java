/*
 * Robolectric tests that check the packaged resources: the app label and icon, the root element of
 * the config XML, that every generated resource id resolves back to its own type and entry name, a
 * few string and integer values, styled ad attributes, and one theme flag. Every test reads the
 * same application and its Resources from the Robolectric runtime.
 */
package com.quavinix.kfc;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appLoadsWithNameIconAndConfig() throws Exception {
        assertEquals("Program", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.icon, app.getApplicationInfo().icon);
        assertNotNull(app.getDrawable(R.mipmap.icon));
        assertEquals("Program", res.getString(R.string.activity_name));
        var xml = res.getXml(R.xml.config);
        // Skips the document-start event and anything before the first element, so the attribute
        // is read from the root element.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        assertEquals("com.quavinix.kfc", xml.getAttributeValue(null, "id"));
    }

    @Test
    public void everyIdIsPackagedUnderItsName() throws Exception {
        for (Class<?> type : new Class<?>[] {R.attr.class, R.integer.class, R.mipmap.class, R.string.class, R.style.class, R.xml.class}) {
            for (var field : type.getFields()) {
                int id = field.getInt(null);
                // The field name is the failure message, so a failure names the entry; a type's
                // simple name, such as "string", must equal the resource type name.
                assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names may contain dots, which become underscores in field names, so entry
                // Theme.IAPTheme matches field Theme_IAPTheme.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void adDialogStrings() {
        assertEquals("Save image", res.getString(R.string.s1));
    }

    @Test
    public void playServicesVersionAndUnknownIssue() {
        assertEquals(12451000, res.getInteger(R.integer.google_play_services_version));
        // The argument is formatted into the string's start and must be followed by a space.
        assertTrue(res.getString(R.string.common_google_play_services_unknown_issue, "Program").startsWith("Program "));
    }

    @Test
    public void adViewAttributes() {
        var set = Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER").build();
        var array = app.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("BANNER", array.getString(R.styleable.AdsAttrs_adSize));
        // The attribute set holds only adSize, so adUnitId resolves to null.
        assertNull(array.getString(R.styleable.AdsAttrs_adUnitId));
    }

    @Test
    public void purchaseThemeFloats() {
        app.setTheme(R.style.Theme_IAPTheme);
        var array = app.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsFloating});
        // The default false means this passes only if the theme itself sets windowIsFloating.
        assertTrue(array.getBoolean(0, false));
    }
}
