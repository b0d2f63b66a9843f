package in.sysalor.app.bsb.utils;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks typed values against Indian document and address formats. Surrounding spaces and letter
 * case are ignored; null is never valid.
 */
public class Validator {

    private static final Pattern HUMAN_NAME = Pattern.compile("[A-Z][A-Z.]*( +[A-Z.]+)+");
    private static final Pattern VOTER = Pattern.compile("[A-Z]{3}[0-9]{7}");
    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    private static final Pattern PASSPORT = Pattern.compile("[A-Z][1-9][0-9]{6}");
    private static final Pattern DRIVING_LICENSE = Pattern.compile("[A-Z]{2}-?[0-9]{2}[ -]?(19|20)[0-9]{2}[0-9]{7}");
    private static final Pattern AADHAR = Pattern.compile("[2-9][0-9]{11}");
    private static final Pattern PINCODE = Pattern.compile("[1-9][0-9]{5}");
    private static final Pattern PLOT_NO = Pattern.compile("[0-9]+([ ,/]+[0-9]+)*");

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value.trim().toUpperCase(Locale.US)).matches();
    }

    /** A first and a last name at least: letters and dots, words parted by spaces, starting with a letter. */
    public static boolean validateHumanName(String name) {
        return matches(HUMAN_NAME, name);
    }

    /** Voter (EPIC) number: 3 letters and 7 digits, e.g. ABC1234567. */
    public static boolean validateVoter(String voter) {
        return matches(VOTER, voter);
    }

    /** PAN: 5 letters, 4 digits and 1 letter, e.g. ABCDE1234F. */
    public static boolean validatePan(String pan) {
        return matches(PAN, pan);
    }

    /** Passport: 1 letter and 7 digits, the first digit not 0, e.g. J8369854. */
    public static boolean validatePassport(String passport) {
        return matches(PASSPORT, passport);
    }

    /**
     * Driving licence: state code, 2-digit RTO code, an optional space or hyphen, the year of
     * issue and 7 digits, e.g. WB06 20110012345.
     */
    public static boolean validateDrivingLicense(String license) {
        return matches(DRIVING_LICENSE, license);
    }

    /** Aadhaar: 12 digits, the first neither 0 nor 1. */
    public static boolean validateAadhar(String aadhar) {
        return matches(AADHAR, aadhar);
    }

    /** PIN code: 6 digits, the first not 0. */
    public static boolean validatePINCODE(String pincode) {
        return matches(PINCODE, pincode);
    }

    /** Plot numbers: digits, several separated by commas, slashes or spaces, e.g. "120/1, 121". */
    public static boolean validatePlotNo(String plotNo) {
        return matches(PLOT_NO, plotNo);
    }
}
