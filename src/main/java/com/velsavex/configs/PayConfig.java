package com.velsavex.configs;

/**
 * One module entry of the config. The field names must match the config keys, since fields are
 * read by name.
 */
public class PayConfig {

    /**
     * Renaming any field makes its key go unread, leaving 0 or null.
     */
    public int id;
    public String name;
    public String path;
}
