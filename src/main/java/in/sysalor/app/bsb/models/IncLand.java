package in.sysalor.app.bsb.models;

/**
 * A land of an application listed for a known farmer (IncApplication.inc_lands); no field of it
 * is read.
 */
public class IncLand {

}
