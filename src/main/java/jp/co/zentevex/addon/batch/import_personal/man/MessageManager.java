/*
 * Serves message strings from the Message resource bundle through one lazily created shared
 * instance. The static getMessage call fetches that instance, whose private constructor loads the
 * bundle, and then looks the key up in it.
 */
package jp.co.zentevex.addon.batch.import_personal.man;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ResourceBundle;

public final class MessageManager {
    private static volatile Object lock = "lock";
    private static volatile MessageManager me;
    private ResourceBundle resource;
    private static final String PROP_PATH = "jp.co.zentevex.addon.batch.import_personal.resource.Message";
    
    public static final MessageManager getInstance() throws IOException{
        // Creation happens under the lock so that callers arriving together on the first call
        // build just one instance and load the bundle once.
        synchronized(lock){
            if(me == null) {
                me = new MessageManager();
            }
        }
        return me;
    }
    
    private MessageManager() throws FileNotFoundException, IOException {
        load();
    }
    
    private void load() throws FileNotFoundException, IOException {
        resource = ResourceBundle.getBundle(PROP_PATH);
    }
    
    public static String getMessage(String key) throws FileNotFoundException, IOException {
        MessageManager self = MessageManager.getInstance();
        return self.getMessageLocal(key);
    }
    
    private String getMessageLocal(String messageKey) {
        // A null key or an unloaded bundle raises a NullPointerException that names this method,
        // before any bundle lookup is tried.
        if(resource == null || messageKey == null) {
            throw new NullPointerException(getClass().getName() + "#getMessageLocal(): resource or messageKey is null.");
        }
        String rtnStr = resource.getString(messageKey);
        if(rtnStr == null) {
            return "";
        }
        return rtnStr;
    }
}
