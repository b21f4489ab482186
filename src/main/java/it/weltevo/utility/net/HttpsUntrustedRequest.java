package it.weltevo.utility.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

/**
 * An HTTPS request; the server's certificate and host name are checked as for any HTTPS connection,
 * against the device's trusted certificates. Parameters are form-encoded: in the body for POST, in
 * the query string otherwise.
 */
public class HttpsUntrustedRequest {

	private final String address;
	private final String method;
	private final StringBuilder params = new StringBuilder();

	public HttpsUntrustedRequest(String address, String method) {
		this.address = address;
		this.method = method;
	}

	/**
	 * Name and value are encoded as they are added. Adding the same name twice sends it twice.
	 */
	public void addParams(String name, String value) throws IOException {
		if (params.length() > 0) {
			params.append('&');
		}
		params.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
	}

	/** Sends the request and returns the response body; throws when it fails. */
	public String exec() throws IOException {
		// The method name is compared case-sensitively, so only "POST" sends a body.
		boolean post = "POST".equals(method);
		URL url = new URL(post || params.length() == 0 ? address : address + "?" + params);
		HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
		connection.setRequestMethod(method);
		if (post) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(params.toString().getBytes("UTF-8"));
			out.close();
		}
		// Throws on an error status instead of returning the error body, as HttpURLConnection does
		// for codes of 400 and up.
		InputStream in = connection.getInputStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
