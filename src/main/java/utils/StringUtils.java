/*
 * Strips markup from text. Script and style blocks are removed together with their contents, then
 * every remaining tag is removed, and the result is trimmed.
 */
package utils;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    /**
     * Any run between angle brackets counts as a tag, so "a<b and c>d" becomes "ad".
     */
    private static final Pattern HTML = Pattern.compile("<[^>]+>");

    /**
     * 去掉 script、style 及所有 html 标签，null 当作空串
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        htmlStr = SCRIPT.matcher(htmlStr).replaceAll("");
        htmlStr = STYLE.matcher(htmlStr).replaceAll("");
        htmlStr = HTML.matcher(htmlStr).replaceAll("");
        return htmlStr.trim();
    }
}
