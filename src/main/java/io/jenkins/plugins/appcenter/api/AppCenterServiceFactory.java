/*
 * Builds Retrofit clients for App Center. One client is for the API and adds the API token header
 * to every request; the other is built per upload domain and carries no token header. Both share
 * the same proxy setup taken from Jenkins. The factory is Serializable and holds only the token,
 * an optional base URL and the proxy settings, so the upload steps can keep it as a field.
 */
package io.jenkins.plugins.appcenter.api;

import hudson.ProxyConfiguration;
import hudson.util.Secret;

import java.io.Serializable;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Singleton
public final class AppCenterServiceFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Used when baseUrl is null. Retrofit needs a base URL whose path ends in '/', and this one
     * does.
     */
    private static final String APPCENTER_BASE_URL = "https://api.appcenter.ms/";

    @Nonnull
    private final Secret apiToken;

    @Nullable
    private final String baseUrl;

    @Nullable
    private final ProxyConfiguration proxyConfiguration;

    @Inject
    AppCenterServiceFactory(@Nonnull Secret apiToken, @Nullable String baseUrl,
                            @Nullable ProxyConfiguration proxyConfiguration) {
        this.apiToken = apiToken;
        this.baseUrl = baseUrl;
        this.proxyConfiguration = proxyConfiguration;
    }

    @Nonnull
    public AppCenterService createAppCenterService() {
        // HttpUrl.get throws IllegalArgumentException for a string that is not an http or https
        // URL.
        final HttpUrl url = HttpUrl.get(baseUrl != null ? baseUrl : APPCENTER_BASE_URL);
        // The interceptor sets the X-API-Token header to the token's plain text on each request,
        // so no AppCenterService method declares it.
        final OkHttpClient client = createHttpClientBuilder(url)
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("X-API-Token", apiToken.getPlainText())
                .build()))
            .build();
        return createRetrofit(url, client).create(AppCenterService.class);
    }

    @Nonnull
    public UploadService createUploadService(@Nonnull String uploadDomain) {
        final HttpUrl url = HttpUrl.get(uploadDomain);
        return createRetrofit(url, createHttpClientBuilder(url).build()).create(UploadService.class);
    }

    private OkHttpClient.Builder createHttpClientBuilder(HttpUrl url) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (proxyConfiguration != null) {
            // createProxy takes the target host, so Jenkins' no-proxy host list can exempt it.
            builder.proxy(proxyConfiguration.createProxy(url.host()));
            final String userName = proxyConfiguration.getUserName();
            if (userName != null) {
                final String credentials = Credentials.basic(userName, proxyConfiguration.getPassword());
                // OkHttp calls the authenticator when the proxy answers 407, and the request is
                // retried with basic credentials.
                builder.proxyAuthenticator((route, response) -> response.request().newBuilder()
                    .header("Proxy-Authorization", credentials)
                    .build());
            }
        }
        return builder;
    }

    private static Retrofit createRetrofit(HttpUrl url, OkHttpClient client) {
        return new Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    }
}
