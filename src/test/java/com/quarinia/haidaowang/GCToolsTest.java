package com.quarinia.haidaowang;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarinia.haidaowang.utils.GCTools;

import org.junit.Test;

/** The password rule of GCTools.validate, as its screens' message states it. */
public class GCToolsTest {

    @Test
    public void validateKeepsThePasswordRule() {
        assertTrue(GCTools.validate("Qw#8Er$5"));
        assertTrue(GCTools.validate("Qw#8Er$5Ty%2Ui^9"));
        String[] refused = {
                "Qw#8Er$",           // 7 characters
                "Qw#8Er$5Ty%2Ui^9z", // 17 characters
                "Qw#xEr$y",          // no digit
                "qw#8er$5",          // no upper case letter
                "QW#8ER$5",          // no lower case letter
                "Qw18Er25",          // no special character
                "Qw#8Er$555",        // repeated digits
                "Qw###8Er",          // repeated special characters
                "Qw#123Er$",         // consecutive digits
                "Qw#8Er$321",        // consecutive digits, down
                "Qw#8aBc$5",         // consecutive letters, either case
        };
        for (String password : refused) {
            assertFalse(password, GCTools.validate(password));
        }
    }
}
