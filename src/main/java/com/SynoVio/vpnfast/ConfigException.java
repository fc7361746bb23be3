package com.SynoVio.vpnfast;

class ConfigException extends Exception {

    final ProfileStore store;

    public ConfigException(ProfileStore store, String message){
        super(message);
        this.store = store;
    }

}
