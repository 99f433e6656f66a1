/*
 * Restricts what users can type into text fields in two ways. The InputFilter classes and their
 * factory methods act on each insertion before it reaches the field: returning null keeps the
 * inserted text, and returning an empty string drops the whole insertion. The setEdType methods
 * instead attach a TextWatcher that, after every change, runs the field's full text through one of
 * the string filter functions and writes the cleaned text back. Those string filter functions are
 * plain regex replacements and can also be called on their own.
 */
package com.zentevel.utillibrary.utils.inputfilter

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.EditText

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

/**
 * @description: 内容过滤
 */

object InputFilterUtil {
    /**
     * 限制输入长度
     */
    fun getInputLengthFilter(maxLen: Int): InputFilter {
        // Standard Android filter: an insertion that would push the text past maxLen characters is
        // cut to fit.
        return InputFilter.LengthFilter(maxLen)
    }

    /**
     * 限制输入字符长度
     */
    fun getCharacterLengthFilter(maxLen: Int): InputFilter {
        return Utf8ByteLengthFilter(maxLen)
    }

    /**
     * 过滤emoji表情
     */
    fun getEmotionFilter(): InputFilter {
        return EmojiInputFilter()
    }

    /**
     * 过滤特殊符号
     */
    fun getSymbolFilter(): SymbolFilter {
        return SymbolFilter()
    }

    /**
     * 输入框过滤器：禁止输入空格
     */
    fun getSpaceFilter(): InputFilter {
        return SpaceFilter()
    }


    /**
     * 设置输入框格式
     */
    @JvmStatic
    fun setEdTypeEnglishAndNumberAndSpace(edTypeEnglishAndNumberAndSpace: EditText) {
        // After every change the whole text is filtered again. The setText call fires this watcher
        // a second time, but that pass finds nothing to remove, so the loop stops. The cursor
        // moves to the end because its old position may no longer exist in the shorter text.
        edTypeEnglishAndNumberAndSpace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str: String = edTypeEnglishAndNumberAndSpace.text.toString()
                val filter: String = stringFilterEnglihAndNumAndSpace(str)
                if (str != filter) {
                    edTypeEnglishAndNumberAndSpace.setText(filter)
                    edTypeEnglishAndNumberAndSpace.setSelection(filter.length)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * 设置输入框格式
     */
    @JvmStatic
    fun setEdTypeEnglish(edTypeEnglish: EditText) {
        // Same rewrite-on-change pattern as above, keeping only letters through
        // stringFilterEnglish.
        edTypeEnglish.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str: String = edTypeEnglish.text.toString()
                val filter: String = stringFilterEnglish(str)
                if (str != filter) {
                    edTypeEnglish.setText(filter)
                    edTypeEnglish.setSelection(filter.length)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * 设置输入框格式
     */
    @JvmStatic
    fun setEdTypeNumber(edTypeNumber: EditText) {
        // Same rewrite-on-change pattern, keeping only digits through stringFilterNumber.
        edTypeNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str: String = edTypeNumber.text.toString()
                val filter: String = stringFilterNumber(str)
                if (str != filter) {
                    edTypeNumber.setText(filter)
                    edTypeNumber.setSelection(filter.length)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * 设置输入框格式[0-9][a-z][A-Z]
     * [@.]
     */
    @JvmStatic
    fun setEdTypeEnglishAndNumberAndSymbol(edTypeEnglishAndNumber: EditText) {
        // Same rewrite-on-change pattern, using stringFilter, which keeps letters, digits, '@' and
        // '.'.
        edTypeEnglishAndNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str: String = edTypeEnglishAndNumber.text.toString()
                val filter: String = stringFilter(str)
                if (str != filter) {
                    edTypeEnglishAndNumber.setText(filter)
                    edTypeEnglishAndNumber.setSelection(filter.length)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * 只允许字母、数字、空格
     */
    @JvmStatic
    fun stringFilterEnglihAndNumAndSpace(str: String): String {
        // Anything other than ASCII letters, digits and the plain space is removed; for example
        // "Ab 1-c" becomes "Ab 1c".
        val regex = "[^0-9a-zA-Z ]"
        val p: Pattern = Pattern.compile(regex)
        val valueMatcher: Matcher = p.matcher(str)
        return valueMatcher.replaceAll("")
    }

    /**
     * 只允许数字
     */
    @JvmStatic
    fun stringFilterNumber(str: String): String {
        val regex = "[^0-9]"
        val p: Pattern = Pattern.compile(regex)
        val valueMatcher: Matcher = p.matcher(str)
        val value = valueMatcher.replaceAll("")

        // Trims characters whose code is at or below a space from both ends. The first phase
        // advances startIndex to the first character above a space, and the second moves endIndex
        // back to the last one. For "12" the loop marks the start at '1' and the end at '2' and
        // returns "12". An empty value skips the loop, and subSequence(0, 0) returns "".
        var startIndex = 0
        var endIndex = value.length - 1
        var isStart = false
        var isEnd = false
        while (startIndex <= endIndex) {
            val c = if (isStart) {
                value[endIndex]
            } else {
                value[startIndex]
            }
            if (!isStart) {
                if (c.code <= ' '.code) {
                    startIndex++
                } else {
                    isStart = true
                }
            } else {
                if (c.code <= ' '.code) {
                    endIndex--
                } else {
                    isEnd = true
                }
            }
            if (isStart && isEnd) {
                break
            }
        }
        return value.subSequence(startIndex, endIndex + 1).toString()
    }

    /**
     * 只允许字母
     */
    @JvmStatic
    fun stringFilterEnglish(str: String): String {
        // Only ASCII letters survive, and then the same two-ended trim as in stringFilterNumber
        // runs on the result.
        val regex = "[^a-zA-Z]"
        val p: Pattern = Pattern.compile(regex)
        val valueMatcher: Matcher = p.matcher(str)
        val value = valueMatcher.replaceAll("")

        var startIndex = 0
        var endIndex = value.length - 1
        var isStart = false
        var isEnd = false
        while (startIndex <= endIndex) {
            val c = if (isStart) {
                value[endIndex]
            } else {
                value[startIndex]
            }
            if (!isStart) {
                if (c.code <= ' '.code) {
                    startIndex++
                } else {
                    isStart = true
                }
            } else {
                if (c.code <= ' '.code) {
                    endIndex--
                } else {
                    isEnd = true
                }
            }
            if (isStart && isEnd) {
                break
            }
        }
        return value.subSequence(startIndex, endIndex + 1).toString()
    }

    /**
     * 只允许字母、数字、@、.
     */
    @JvmStatic
    fun stringFilter(str: String): String {
        val regEx = "[^0-9a-zA-Z@.]"
        val p: Pattern = Pattern.compile(regEx)
        val valueMatcher: Matcher = p.matcher(str)
        return valueMatcher.replaceAll("") //这里把特殊字符修改成空字符了
    }

    /**
     * 过滤特殊字符
     */
    class SymbolFilter : InputFilter {
        override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
        ): CharSequence? {
            // The pattern is compiled on every call and searched with find across the whole
            // inserted text. One listed symbol anywhere rejects the entire insertion, so pasting
            // "abc!" inserts nothing.
            val speChatMatcher: Matcher =
                    Pattern.compile("[`~!@#\$%^&*()\\-+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c'\u3002\uff0c\u3001\uff1f]")
                            .matcher(source.toString())
            return if (speChatMatcher.find()) {
                ""
            } else {
                null
            }
        }
    }

    /**
     * 过滤emoji
     */
    class EmojiInputFilter : InputFilter {
        override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
        ): CharSequence? {
            // An empty insertion, such as a deletion where start equals end, is accepted
            // unchanged.
            if (start < end) {
                var index = start
                while (true) {
                    // Character.getType gives the category of each UTF-16 unit from start up to
                    // end. A character outside the Basic Multilingual Plane arrives as a surrogate
                    // pair, so such a character, or any unit in the OTHER_SYMBOL category, drops
                    // the whole insertion.
                    val codePoint: Int = Character.getType(source[index])
                    if (codePoint == Character.SURROGATE.toInt() || codePoint == Character.OTHER_SYMBOL.toInt()) {
                        return ""
                    }
                    index += 1
                    if (index >= end) {
                        break
                    }
                }
            }
            return null
        }
    }

    /**
     * 禁止空格输入 InputFilter
     */
    class SpaceFilter : InputFilter {
        override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
        ): CharSequence? {
            // An insertion that is null, empty or only whitespace is dropped. Text that mixes
            // spaces with other characters, such as a pasted "a b", is returned whole, spaces
            // included.
            if (" " == source) {
                return ""
            }
            if (source.isNullOrBlank()) {
                return ""
            }
            return source
        }

    }


}
