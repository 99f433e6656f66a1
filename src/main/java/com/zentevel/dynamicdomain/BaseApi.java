/*
 * Supplies the built-in test and production API domains and lists of backup domains, with
 * IS_DEBUG_ENVIRONMENT choosing which set applies. SaveApiUtil falls back on these values when
 * nothing has been saved, and it copies the lists before adding to them.
 */
package com.zentevel.dynamicdomain;

import java.util.Arrays;
import java.util.List;

public class BaseApi {

    public static boolean IS_DEBUG_ENVIRONMENT; // true - debug


    public static String BASE_TEST_DOMAIN = "https://api-test.domain.example";

    public static String DEFAULT_TEST_INTERNAL_API_DOMAIN = "https://api-test.domain.example";
    // Test environment international domain name
    public static String DEFAULT_TEST_INTERNATIONAL_API_DOMAIN = "https://api-test.domain.example";
    
    public static String BASE_PROD_DOMAIN = "https://api-hk1.domain.example";

    public static String DEFAULT_PROD_INTERNAL_API_DOMAIN = "https://api-hk1.domain.example";
    
    // Production environment international domain name
    public static String DEFAULT_PROD_INTERNATIONAL_API_DOMAIN = "https://api-hk1.domain.example";

    public static String PING = "/api/ping";

    /**
     * Evaluated once during class initialization, before any outside code can assign
     * IS_DEBUG_ENVIRONMENT, so these two hold the production values. The getters below instead
     * read the flag on every call.
     */
    public static String DEFAULT_INTERNAL_API_DOMAIN = IS_DEBUG_ENVIRONMENT ? DEFAULT_TEST_INTERNAL_API_DOMAIN : DEFAULT_PROD_INTERNAL_API_DOMAIN;
    // International domain name
    public static String DEFAULT_INTERNATIONAL_API_DOMAIN = IS_DEBUG_ENVIRONMENT ? DEFAULT_TEST_INTERNATIONAL_API_DOMAIN : DEFAULT_PROD_INTERNATIONAL_API_DOMAIN;



    /**
     * Starts as the internal default and is overwritten by SaveApiUtil.setCurrentDomain whenever a
     * domain is chosen.
     */
    public static String BASE_URL = DEFAULT_INTERNAL_API_DOMAIN;


    /**
     * Arrays.asList gives a fixed-size list, so callers must copy it before inserting the default
     * domain, as SaveApiUtil does.
     */
    public static List<String> internalApiDomainTest = Arrays.asList(
            "https://api-test.domain.example",
            "https://api-test.domain.example",
            "https://api-test.domain.example"
    );

    public static List<String> internationalApiDomainTest = Arrays.asList(
            "https://api-test.domain.example",
            "https://api-test.domain.example"
    );

    public static List<String> internalApiDomainProd = Arrays.asList(
            "https://api-hk1.domain.example",
            "https://api-hk1.domain.example",
            "https://api-hk1.domain.example"
    );

    public static List<String> internationalApiDomainProd = Arrays.asList(
            "https://api-hk1.domain.example",
            "https://api-hk1.domain.example",
            "https://api-hk1.domain.example"
    ) ;

    /**
     * Reads the flag on each call, so a later change to IS_DEBUG_ENVIRONMENT switches between the
     * test and production lists.
     */
    public static List<String> getInternalApiDomainList() {
        return IS_DEBUG_ENVIRONMENT ? internalApiDomainTest : internalApiDomainProd;
    }

    public static List<String> getInternationalApiDomainList() {
        return IS_DEBUG_ENVIRONMENT ? internationalApiDomainTest : internationalApiDomainProd;
    }
}
