package unnamed;

import android.os.Handler;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Platform handles: a cipher factory, and a handler that runs delayed tasks. */
public final class PlatformServices {
    public static final PlatformServices CIPHERS = new PlatformServices(null);
    public final Handler handler;

    public PlatformServices(Handler handler) {
        this.handler = handler;
    }

    public Cipher getInstance(String transformation) throws GeneralSecurityException {
        return Cipher.getInstance(transformation);
    }
}
