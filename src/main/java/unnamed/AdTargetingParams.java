/*
 * Holds ad-targeting inputs in final fields: birthday, gender, keyword set, child-directed flag
 * and location, each kept as the reference passed in, with no checks.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@Deprecated
public class AdTargetingParams {

    private final Date birthday;
    private final AdRequestInfo.Gender gender;
    private final Set<String> keywords;
    private final boolean childDirected;
    private final Location location;

    public AdTargetingParams(Date birthday, AdRequestInfo.Gender gender, Set<String> keywords, boolean childDirected, Location location) {
        this.birthday = birthday;
        this.gender = gender;
        this.keywords = keywords;
        this.childDirected = childDirected;
        this.location = location;
    }
}
