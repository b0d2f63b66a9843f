package in.sysalor.app.bsb.models;

/**
 * Answer to a sign-out; no field of it is read.
 */
public class SignOutResponse {

}
