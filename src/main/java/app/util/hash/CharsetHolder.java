/*
 * Shares one UTF-8 Charset among the classes of this package.
 */
package app.util.hash;

import java.nio.charset.Charset;

class CharsetHolder {
    static final Charset charset = Charset.forName("UTF-8");
}
