/*
 * Holds one GoogleSignInClient in a static field behind an eagerly created singleton. Every caller
 * of getInstance sees the client set most recently, and the value is null until
 * setGoogleSignInClient has run.
 */
package com.dc.hwsj;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public class Constant {

    private static GoogleSignInClient googleSignInClient;
    private static Constant instance = new Constant();

    private Constant() {}

    public static Constant getInstance(){
        return instance;
    }

    public void setGoogleSignInClient(GoogleSignInClient client){
        googleSignInClient = client;
    }

    public GoogleSignInClient getGoogleSignInClient(){
        return googleSignInClient;
    }
}
