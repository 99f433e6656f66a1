/*
 * Holds the integer attach ids returned for the uploaded files.
 */
package com.telnevik.xunta.model

data class UpdateFileResp(val attachIds:List<Int>)
