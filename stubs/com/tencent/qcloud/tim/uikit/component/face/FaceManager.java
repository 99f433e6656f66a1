// Stand-in for TUIKit (not served): the emoji set, and drawing emoji codes ("[smile]") in text as their characters.
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,12}\\]");
    private static final Map<String, Emoji> EMOJIS = new LinkedHashMap<>();

    static {
        String[][] set = {
                {"[smile]", "\uD83D\uDE0A"}, {"[laugh]", "\uD83D\uDE02"}, {"[wink]", "\uD83D\uDE09"},
                {"[love]", "\uD83D\uDE0D"}, {"[kiss]", "\uD83D\uDE18"}, {"[cool]", "\uD83D\uDE0E"},
                {"[shy]", "\u263A"}, {"[cry]", "\uD83D\uDE22"}, {"[angry]", "\uD83D\uDE20"},
                {"[surprise]", "\uD83D\uDE2E"}, {"[sleepy]", "\uD83D\uDE34"}, {"[think]", "\uD83E\uDD14"},
                {"[heart]", "\u2764"}, {"[rose]", "\uD83C\uDF39"}, {"[gift]", "\uD83C\uDF81"},
                {"[ok]", "\uD83D\uDC4C"}, {"[like]", "\uD83D\uDC4D"}, {"[clap]", "\uD83D\uDC4F"},
                {"[hug]", "\uD83E\uDD17"}, {"[party]", "\uD83C\uDF89"}, {"[sun]", "\u2600"},
        };
        for (String[] e : set) EMOJIS.put(e[0], new Emoji(e[0], e[1]));
    }

    public static List<Emoji> getEmojiList() {
        return Collections.unmodifiableList(new ArrayList<>(EMOJIS.values()));
    }

    /** Whether text is exactly one known emoji code. */
    public static boolean isFaceChar(String text) {
        return text != null && EMOJIS.containsKey(text);
    }

    /**
     * Shows text in textView with each known code drawn as its emoji (the codes stay in the text).
     * typing keeps the cursor where it was (an input field).
     */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        if (textView == null) return;
        String s = text == null ? "" : text;
        SpannableString spannable = new SpannableString(s);
        Matcher m = CODE.matcher(s);
        while (m.find()) {
            Emoji emoji = EMOJIS.get(m.group());
            if (emoji != null) {
                spannable.setSpan(new EmojiSpan(emoji.getUnicode()), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (typing && textView instanceof EditText) {
            int selection = ((EditText) textView).getSelectionStart();
            textView.setText(spannable);
            ((EditText) textView).setSelection(Math.max(0, Math.min(selection, s.length())));
        } else {
            textView.setText(spannable);
        }
    }

    /** Turns the HTML bits the server may put in texts into plain text. */
    public static String replaceH5Tag(String text) {
        if (text == null) return "";
        return text.replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }

    /** Draws the emoji character over the code it covers. */
    static final class EmojiSpan extends ReplacementSpan {
        private final String glyph;

        EmojiSpan(String glyph) {
            this.glyph = glyph;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) paint.getFontMetricsInt(fm);
            return Math.round(paint.measureText(glyph));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(glyph, x, y, paint);
        }
    }
}
