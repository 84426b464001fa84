package app.util;

/**
 * 把字符串转义后放进 javascript: fn('...') 的单引号参数里
 */
public class JsEscaper {

    /**
     * @param escapeLineBreak 为true时换行转成\n，否则去掉换行
     */
    public static String escape(String text, boolean escapeLineBreak) {
        // null yields an empty string rather than the text "null".
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                // With escapeLineBreak false the break is dropped, so "a\nb" becomes "ab". With
                // true it becomes the two characters \ and n.
                case '\n':
                    if (escapeLineBreak) {
                        sb.append("\\n");
                    }
                    break;
                case '\r':
                    if (escapeLineBreak) {
                        sb.append("\\r");
                    }
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}
