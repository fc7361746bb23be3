/*
 * Checked exception that carries a message and the ConfigConverter it was raised for, kept in
 * store.
 */
package com.SynoVio.vpnfast;

class ConfigException extends Exception {

    final ConfigConverter store;

    public ConfigException(ConfigConverter store, String message){
        super(message);
        this.store = store;
    }

}
