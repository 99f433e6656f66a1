// Stand-in for the app's own server (not available): nicknames, personal labels, countries and cities.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The complete-profile data, read from the resource standin/profile-data.json. Public and mutable so
 * tests can change it (holding the state's lock when the server may be running).
 */
public final class ProfileData {
    public static final String RESOURCE = "/standin/profile-data.json";

    public static final class CountryData {
        public int id;
        /** Country code, e.g. "VN". */
        public String code;
        public String name;
        public int sort;
        public List<CityData> cities = new ArrayList<>();
    }

    public static final class CityData {
        public int id;
        public String name;
        public double latitude;
        public double longitude;
    }

    public static final class LabelGroupData {
        /** character / like / predilection / age. */
        public String moduleCode;
        public String moduleName;
        public List<LabelData> labels = new ArrayList<>();
    }

    public static final class LabelData {
        /** The label code the app sends back in completeInfo "label" (comma separated). */
        public String value;
        public String name;
    }

    /** Random nicknames by gender ("1" man, "2" woman). */
    public Map<String, List<String>> nicknames = new LinkedHashMap<>();
    /** Personal label groups by gender ("1" man, "2" woman). */
    public Map<String, List<LabelGroupData>> labels = new LinkedHashMap<>();
    public List<CountryData> countries = new ArrayList<>();
    /** The city GET /api/region/ip-match answers (defaultData and matchData). */
    public int defaultCityId;

    public ProfileData() {
    }

    static ProfileData load() {
        return Json.resource(RESOURCE, ProfileData.class);
    }

    public CountryData country(int id) {
        for (CountryData c : countries) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public CityData city(int id) {
        CountryData c = countryOfCity(id);
        if (c != null) {
            for (CityData city : c.cities) {
                if (city.id == id) {
                    return city;
                }
            }
        }
        return null;
    }

    public CountryData countryOfCity(int cityId) {
        for (CountryData c : countries) {
            for (CityData city : c.cities) {
                if (city.id == cityId) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Label groups for a gender; anything but 2 (woman) gets the men's groups. */
    public List<LabelGroupData> labelGroups(int gender) {
        List<LabelGroupData> groups = labels.get(String.valueOf(gender == 2 ? 2 : 1));
        return groups == null ? List.of() : groups;
    }

    /** The label with this code (any gender), or null. */
    public LabelData label(String value) {
        for (List<LabelGroupData> groups : labels.values()) {
            for (LabelGroupData g : groups) {
                for (LabelData l : g.labels) {
                    if (l.value.equals(value)) {
                        return l;
                    }
                }
            }
        }
        return null;
    }

    public List<String> nicknames(int gender) {
        List<String> names = nicknames.get(String.valueOf(gender == 2 ? 2 : 1));
        return names == null ? List.of() : names;
    }
}
