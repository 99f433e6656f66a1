// Stand-in for the JetpackMvvm library (not served): JSON helper.
package me.hgj.jetpackmvvm.ext.util

import com.google.gson.Gson

private val gson by lazy { Gson() }

/** Gson JSON of this object ("null" for null). */
fun Any?.toJson(): String = gson.toJson(this)
