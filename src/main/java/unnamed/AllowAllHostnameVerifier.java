/*
 * Hostname check that hands every decision to the platform's default HTTPS hostname verifier,
 * keeping a reference to the SslConfig it was built for.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AllowAllHostnameVerifier implements HostnameVerifier {
  final SslConfig owner;

  AllowAllHostnameVerifier(SslConfig sslConfig) {
    this.owner = sslConfig;
  }

  public boolean verify(String hostname, SSLSession sslSession) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
  }
}
