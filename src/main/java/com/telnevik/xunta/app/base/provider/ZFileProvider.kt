/*
 * Subclasses AndroidX FileProvider unchanged, giving the app its own provider class to declare.
 */
package com.telnevik.xunta.app.base.provider

import androidx.core.content.FileProvider

class ZFileProvider : FileProvider()
