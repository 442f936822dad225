/*
 * Groups two nested enums, Gender and AdErrorCode, neither declaring constants.
 */
package unnamed;

public class AdRequestInfo {
    public enum Gender {
    }

    public enum AdErrorCode {
    }
}
