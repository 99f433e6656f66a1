// Stand-in for the app's own server (not available): complete-profile answers, with the app's JSON names.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Shapes of model/login/RandomNick, model/label/PersonalLabelItem + PersonalLabel, model/login/region
 * (CountryList, Country, CityList, City, RegionList, Region), model/member/CityResult, model/album/Avatar.
 */
public final class ProfileModels {
    private ProfileModels() {
    }

    public static final class RandomNick {
        public String nickname;
    }

    public static final class PersonalLabelItem {
        public String moduleCode;
        public String moduleName;
        public List<PersonalLabel> labels = new ArrayList<>();

        public static PersonalLabelItem of(ProfileData.LabelGroupData g) {
            PersonalLabelItem item = new PersonalLabelItem();
            item.moduleCode = g.moduleCode;
            item.moduleName = g.moduleName;
            for (ProfileData.LabelData l : g.labels) {
                PersonalLabel p = new PersonalLabel();
                p.value = l.value;
                p.name = l.name;
                p.moduleCode = g.moduleCode;
                p.moduleName = g.moduleName;
                item.labels.add(p);
            }
            return item;
        }
    }

    public static final class PersonalLabel {
        public String value;
        public String name;
        public String moduleCode;
        public String moduleName;
        public boolean isCustom;
        public int edit;
        public boolean selected;
        public int selectedState;
    }

    public static final class Country {
        public Integer showClient;
        public String code;
        public String name;
        public Long id;
        public Integer sort;

        public static Country of(ProfileData.CountryData c, int showClient) {
            Country o = new Country();
            o.showClient = showClient;
            o.code = c.code;
            o.name = c.name;
            o.id = (long) c.id;
            o.sort = c.sort;
            return o;
        }
    }

    public static final class CountryList {
        public List<Country> list = new ArrayList<>();
    }

    public static final class City {
        public String oldCityId;
        public Double latitude;
        public String name;
        public Integer id;
        public Integer sort;
        public Integer provinceId;
        public Integer countryId;
        public String oldCountryId;
        public Double longitude;
        public String city;
        public Integer cityId;
        public String country;

        public static City of(ProfileData.CountryData country, ProfileData.CityData c, int sort) {
            City o = new City();
            o.id = c.id;
            o.cityId = c.id;
            o.oldCityId = String.valueOf(c.id);
            o.name = c.name;
            o.city = c.name;
            o.latitude = c.latitude;
            o.longitude = c.longitude;
            o.sort = sort;
            o.provinceId = 0;
            o.countryId = country.id;
            o.oldCountryId = String.valueOf(country.id);
            o.country = country.name;
            return o;
        }

        public static List<City> listOf(ProfileData.CountryData country, List<ProfileData.CityData> cities) {
            List<City> out = new ArrayList<>();
            for (ProfileData.CityData c : cities) {
                out.add(of(country, c, out.size() + 1));
            }
            return out;
        }
    }

    public static final class CityList {
        public List<City> regionList = new ArrayList<>();
    }

    /** A search hit: one country (id as text) with its matching cities. */
    public static final class Region {
        public String id;
        public String name;
        public List<City> cityList = new ArrayList<>();
    }

    public static final class RegionList {
        public List<Region> regionList = new ArrayList<>();
    }

    public static final class CityResult {
        public City defaultData;
        public City matchData;
    }

    public static final class Avatar {
        public String iconPath;
        public int attachId;
    }
}
