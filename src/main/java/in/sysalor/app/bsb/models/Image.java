/*
 * Holds a private url string and uploaded flag, with no accessors.
 */
package in.sysalor.app.bsb.models;

public class Image {

    private String url;
    private boolean uploaded;

}
