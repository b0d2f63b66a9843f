/*
 * Checks the Validator's format rules for identity numbers, names, PIN codes and plot numbers, and
 * checks that Utils.versionToFloat yields numbers whose order matches version order, with an
 * accepted and a rejected example side by side for each rule.
 */
package in.sysalor.app.bsb.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The form rules the farmer and crop screens rest on, and the version order of the update check. */
public class ValidatorTest {

    @Test
    public void identityNumbersFollowTheirFormats() {
        // The surrounding spaces and lower-case letters are expected to pass, so the voter check
        // is expected to trim and ignore case before matching.
        assertTrue(Validator.validateVoter(" abc1234567 "));
        assertFalse(Validator.validateVoter("AB12345678"));
        assertTrue(Validator.validatePan("ABCDE1234F"));
        assertFalse(Validator.validatePan("ABCDE12345"));
        assertTrue(Validator.validatePassport("J8369854"));
        // This differs from the accepted number only in the digit after the letter, so a zero
        // there is expected to be refused.
        assertFalse(Validator.validatePassport("J0369854"));
        assertTrue(Validator.validateDrivingLicense("WB06 20110012345"));
        assertFalse(Validator.validateDrivingLicense("WB06 2011001234"));
        assertTrue(Validator.validateAadhar("234567890123"));
        // The two numbers differ only in the leading digit, which must not be 1.
        assertFalse(Validator.validateAadhar("123456789012"));
        assertFalse(Validator.validateVoter(null));
    }

    @Test
    public void namesPinCodesAndPlotNumbers() {
        assertTrue(Validator.validateHumanName("Ram Ch. Das"));
        assertFalse(Validator.validateHumanName("R4m Das"));
        assertFalse(Validator.validateHumanName("Ram"));
        assertFalse(Validator.validateHumanName(".Ram"));
        assertTrue(Validator.validatePINCODE("700001"));
        assertFalse(Validator.validatePINCODE("070001"));
        assertFalse(Validator.validatePINCODE("70001"));
        assertTrue(Validator.validatePlotNo("120/1, 121"));
        assertFalse(Validator.validatePlotNo("120,"));
        assertFalse(Validator.validatePlotNo("12a"));
    }

    @Test
    public void versionsOrderPartByPart() {
        // If the string were read as one decimal, 1.2.10 would come out below 1.2.9, so each part
        // has to weigh as a whole number.
        assertTrue(Utils.versionToFloat("1.2.10") > Utils.versionToFloat("1.2.9"));
        assertTrue(Utils.versionToFloat("2.0.0") > Utils.versionToFloat("1.99.99"));
        assertTrue(Utils.versionToFloat("1.0.1") > Utils.versionToFloat("1.0.0"));
        // A missing version must rank below every real one, so an absent stored version always
        // looks outdated.
        assertTrue(Utils.versionToFloat(null) < Utils.versionToFloat("0.0.1"));
    }
}
