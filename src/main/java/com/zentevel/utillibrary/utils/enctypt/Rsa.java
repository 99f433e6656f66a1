/*
 * Declares two RSA public key strings as constants that any implementing or importing class can
 * read.
 */
package com.zentevel.utillibrary.utils.enctypt;

public interface Rsa {

    String RSA_PUBLIC_KEY = "YOUR_RSA_PUBLIC_KEY";
    String RSA_PUBLIC_KEY2 = "YOUR_RSA_PUBLIC_KEY2";

}
