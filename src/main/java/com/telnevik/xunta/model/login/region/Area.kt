/*
 * Abstract base type that City and Country both extend.
 */
package com.telnevik.xunta.model.login.region

abstract class Area
