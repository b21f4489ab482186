/*
 * Stand-in for the geoastroapi.example web service, which is not here. It serves HTTPS on
 * 127.0.0.1:443 with the key in the key store named by the system property geoastroapi.keystore,
 * or in the one given (both made by keytool in the build); the tests trust the first alone and
 * point the service's host name at it with a JVM hosts file. /api/moonSunInfo computes today's sun
 * and moon times for the posted position with commons-suncalc; /api/weather answers, for any
 * position, the weather document given to the constructor.
 */
package geoastroapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.shredzone.commons.suncalc.MoonIllumination;
import org.shredzone.commons.suncalc.MoonTimes;
import org.shredzone.commons.suncalc.SunTimes;

public class GeoAstroApiServer {

	private static final DateTimeFormatter HOURS = DateTimeFormatter.ofPattern("HH:mm");

	private final HttpsServer server;
	private final String weather;

	public GeoAstroApiServer(String weatherDocument) throws Exception {
		this(weatherDocument, System.getProperty("geoastroapi.keystore"));
	}

	public GeoAstroApiServer(String weatherDocument, String keyStore) throws Exception {
		this.weather = weatherDocument;
		char[] password = "geoastroapi".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/api/moonSunInfo", new Api() {
			String answer(Map<String, String> form) throws JSONException {
				return moonSunInfo(form);
			}
		});
		server.createContext("/api/weather", new Api() {
			String answer(Map<String, String> form) {
				return "{\"code\":200,\"weather\":" + weather + "}";
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	static String moonSunInfo(Map<String, String> form) throws JSONException {
		if (!form.containsKey("auth_code") || !form.containsKey("lat") || !form.containsKey("lng")) {
			return new JSONObject().put("code", 400).put("error", "auth_code, lat and lng are required").toString();
		}
		double lat = Double.parseDouble(form.get("lat"));
		double lng = Double.parseDouble(form.get("lng"));
		SunTimes sun = SunTimes.compute().today().at(lat, lng).execute();
		SunTimes civil = SunTimes.compute().today().at(lat, lng).twilight(SunTimes.Twilight.CIVIL).execute();
		MoonTimes moonTimes = MoonTimes.compute().today().at(lat, lng).execute();
		MoonIllumination light = MoonIllumination.compute().today().execute();

		JSONObject json = new JSONObject().put("code", 200);
		json.put("sun", new JSONObject()
				.put("sunrise", hours(sun.getRise()))
				.put("sunset", hours(sun.getSet()))
				.put("civil_twilight_begin", hours(civil.getRise()))
				.put("civil_twilight_end", hours(civil.getSet())));
		json.put("moon", new JSONObject()
				.put("moonrise", hours(moonTimes.getRise()))
				.put("moonset", hours(moonTimes.getSet()))
				.put("illuminated_fraction", light.getFraction())
				.put("illuminated_percentage", Math.round(light.getFraction() * 100))
				// The phase angle runs from -180 (new) through 0 (full) to 180 (new again).
				.put("phase", light.getPhase() < 0 ? "waxing" : "waning")
				.put("phase_name", light.getClosestPhase().name().toLowerCase().replace('_', ' ')));
		return json.toString();
	}

	private static String hours(ZonedDateTime time) {
		return time == null ? JSONObject.NULL.toString() : HOURS.format(time);
	}

	/** Reads the form-encoded body and sends the JSON answer. */
	private abstract static class Api implements HttpHandler {

		abstract String answer(Map<String, String> form) throws Exception;

		public void handle(HttpExchange exchange) throws IOException {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> form = new HashMap<>();
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			byte[] answer;
			try {
				answer = answer(form).getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				answer = ("{\"code\":500,\"error\":" + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		}
	}
}
