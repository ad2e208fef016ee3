package unnamed;

/**
 * The app's HTTPS settings, owner of the hostname check its connections use
 * (AllowAllHostnameVerifier).
 */
class SslConfig {
}
