/*
 * Stand-in for the app's servers, which can't be had here: the API hosts api.service.example (the
 * xUtils path, GetData) and api.app.example (OkhttpUtil), the banner host api.example
 * (/site/advertisement-list-app and the page a banner links to) and the content hosts the app
 * fetches files from by URL (banner pictures, uploaded avatars, the car-care pages, the car manual
 * PDF). One JDK HttpServer on 127.0.0.1 at an ephemeral port, and an HttpsServer beside it for the
 * https API hosts behind a small CONNECT tunnel; start() points the JVM's HTTP and HTTPS proxies at
 * them, so every host the app names reaches it, and routes on the posted field "service". Its
 * certificate for those hosts is made once per run by the JDK's keytool, and the JVM trusts it
 * (javax.net.ssl.trustStore).
 *
 * It does the work in memory for the life of the process: users, sessions, SMS codes, cars and
 * their bindings, dealer bindings, delivery addresses, insurance reminders and avatars, starting
 * from the seed files in <home>/seed/ and serving files from <home>/files/<host>/<path>; <home> is
 * the system property standin.home, by default stubs/server (the project root's copy). The SMS
 * gateway is not rebuilt: each code it makes is printed on stdout. The seeded user 13800000000
 * has the password 123456 (users.json keeps its MD5, as the server keeps every password).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

	private static final List<String> NEEDS_LOGIN = Arrays.asList("User.Logout", "User.ModifyPassword",
			"User.ChangeMobile", "User.GetProfile", "User.EditProfile", "Upload.UploadAvatar", "Car.Retrieve",
			"Car.Bind", "Car.GetList", "Car.GetInfo", "Car.Unbind", "Dealer.Bind", "Dealer.GetBinding",
			"Delivery.GetList", "Delivery.AddAddress", "Delivery.EditAddress", "Delivery.DeleteAddress",
			"Delivery.SetDefaultAddress", "Insurance.AddInsuranceReminder",
			"Insurance.EditInsuranceReminder", "Insurance.GetReminderList");
	private static final String AVATAR_HOST = "content.example";
	private static final String STORE_PASSWORD = "standin";
	private static StandInServer instance;

	private final HttpServer http;
	private final HttpsServer https;
	private final ServerSocket tunnel;
	private final Path files;
	private final SecureRandom random = new SecureRandom();
	private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
	private final Map<String, Integer> sessions = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>(); // mobile -> "type:code", until used
	private final Map<String, String> lastCodes = new HashMap<>();
	private final Map<Integer, String> dealerBindings = new HashMap<>(); // user id -> dealer id
	private final Map<String, byte[]> uploads = new HashMap<>(); // host + path -> picture
	private final JsonArray cars, dealers, news, banners;
	private final JsonArray addresses = new JsonArray(), reminders = new JsonArray();
	private int seq = 10000;

	private StandInServer(Path home) throws IOException {
		files = home.resolve("files").toAbsolutePath().normalize();
		for (JsonElement u : seed(home, "users.json")) {
			users.put(id(u.getAsJsonObject()), u.getAsJsonObject());
		}
		cars = seed(home, "cars.json");
		dealers = seed(home, "dealers.json");
		news = seed(home, "news.json");
		banners = seed(home, "banners.json");
		for (JsonObject u : users.values()) {
			seq = Math.max(seq, id(u));
		}
		for (JsonElement c : cars) {
			seq = Math.max(seq, id(c.getAsJsonObject()));
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stand-in server");
			t.setDaemon(true);
			return t;
		}));
		http.createContext("/", this::handle);
		http.start();
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.setExecutor(http.getExecutor());
		https.createContext("/", this::handle);
		https.start();
		tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		daemon(() -> {
			while (true) {
				Socket client = tunnel.accept();
				daemon(() -> connect(client));
			}
		});
	}

	/** The key the HTTPS server shows, from the run's key store. */
	private static SSLContext tls() throws IOException {
		try {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(keyStore())) {
				ks.load(in, STORE_PASSWORD.toCharArray());
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, STORE_PASSWORD.toCharArray());
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			return ctx;
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/**
	 * The run's key store, made by keytool on the first call and kept as the JVM's trust store, so
	 * every class loader's server shows the one certificate that the app's clients trust.
	 */
	private static Path keyStore() throws IOException {
		synchronized (System.class) {
			String made = System.getProperty("javax.net.ssl.trustStore");
			if (made != null) {
				return Paths.get(made);
			}
			Path ks = Files.createTempDirectory("standin").resolve("standin.p12");
			Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=api.app.example", "-ext", "SAN=dns:api.app.example,dns:api.service.example,dns:api.example",
					"-storetype", "PKCS12", "-keystore", ks.toString(), "-storepass", STORE_PASSWORD).inheritIO().start();
			try {
				if (p.waitFor() != 0) {
					throw new IOException("keytool failed");
				}
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// The certificate is self-signed and made anew each run. The API hosts pass only
			// because the JVM's trust store becomes this one file. It replaces the JDK's default
			// cacerts for every default SSL context made after these properties are set.
			System.setProperty("javax.net.ssl.trustStore", ks.toString());
			System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
			System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
			return ks;
		}
	}

	/** One proxied https connection: CONNECT host:443, then its bytes both ways to the HTTPS server. */
	private void connect(Socket client) throws IOException {
		// The CONNECT target is never read. Every tunnel runs to this HTTPS server, whatever host
		// and port the client asks for, whereas an HTTP proxy opens the tunnel to that host.
		try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			StringBuilder head = new StringBuilder();
			while (!head.toString().endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0) {
					return;
				}
				head.append((char) b);
			}
			// Only CONNECT is served on the tunnel port. Plain-HTTP requests reach the other
			// server through http.proxyPort instead.
			if (!head.toString().startsWith("CONNECT ")) {
				c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				return;
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			daemon(() -> {
				pipe(in, server.getOutputStream());
				server.close();
			});
			pipe(server.getInputStream(), c.getOutputStream());
		}
	}

	private static void pipe(InputStream from, OutputStream to) {
		byte[] buffer = new byte[8192];
		try {
			for (int n; (n = from.read(buffer)) != -1;) {
				to.write(buffer, 0, n);
				to.flush();
			}
		} catch (IOException e) {
			// the other side closed
		}
	}

	private interface Job {
		void run() throws Exception;
	}

	private static void daemon(Job job) {
		Thread t = new Thread(() -> {
			try {
				job.run();
			} catch (Exception e) {
				// a closed connection ends its thread
			}
		}, "stand-in tunnel");
		t.setDaemon(true);
		t.start();
	}

	/** Starts the server once per class loader and points the http and https proxies at it. */
	public static synchronized StandInServer start() {
		if (instance == null) {
			try {
				instance = new StandInServer(Paths.get(System.getProperty("standin.home", "stubs/server")));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		// Each Robolectric sandbox has its own class loader and so its own server: point the
		// proxy at the one of the caller.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(instance.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(instance.tunnel.getLocalPort()));
		return instance;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The SMS code last made for that mobile, or null. */
	public synchronized String lastCode(String mobile) {
		return lastCodes.get(mobile);
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			// One server answers for every host. Through the HTTP proxy port, the request line
			// carries the whole URL, so the host comes from it. Through the tunnel it carries only
			// the path, so the Host header is used with any port cut off: api.example:443 gives
			// api.example.
			String host = uri.getHost() != null ? uri.getHost()
					: String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
			if (!"POST".equals(ex.getRequestMethod())) {
				serveFile(ex, host + uri.getPath());
				return;
			}
			Map<String, String> form = new LinkedHashMap<>();
			Map<String, byte[]> parts = new HashMap<>();
			readForm(ex, form, parts);
			JsonObject reply;
			synchronized (this) {
				reply = uri.getPath().endsWith("/site/advertisement-list-app") ? banners(form) : api(form, parts);
			}
			send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private void serveFile(HttpExchange ex, String key) throws IOException {
		byte[] body;
		synchronized (this) {
			body = uploads.get(key);
		}
		Path p = files.resolve(key.replaceFirst("^/+", "")).normalize();
		if (body == null && p.startsWith(files) && Files.isRegularFile(p)) {
			body = Files.readAllBytes(p);
		}
		if (body == null) {
			send(ex, 404, "text/plain", ("not found: " + key).getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = p.getFileName().toString();
		send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
				: name.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8", body);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(status, head ? -1 : body.length);
		if (!head) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	/** Url-encoded forms, and multipart forms whose file parts go to parts. */
	private static void readForm(HttpExchange ex, Map<String, String> form, Map<String, byte[]> parts)
			throws IOException {
		byte[] body = readAll(ex.getRequestBody());
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/form-data")) {
			String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
			Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
			for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
				int h = part.indexOf("\r\n\r\n");
				Matcher m = name.matcher(h < 0 ? "" : part.substring(0, h));
				if (!m.find()) {
					continue;
				}
				byte[] value = part.substring(h + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0))
						.getBytes(StandardCharsets.ISO_8859_1);
				if (part.substring(0, h).contains("filename=")) {
					parts.put(m.group(1), value);
				} else {
					form.put(m.group(1), new String(value, StandardCharsets.UTF_8));
				}
			}
		} else {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				int i = pair.indexOf('=');
				if (!pair.isEmpty()) {
					form.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
							i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
	}

	/** The rule of CommonUtils.sign_algorithm over every posted field but sign (file parts aside). */
	private static boolean signOk(Map<String, String> form) {
		TreeMap<String, String> sorted = new TreeMap<>(form);
		String sign = sorted.remove("sign");
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		return md5(text.toString()).equals(sign);
	}

	// ---------------------------------------------------------------- services

	private JsonObject banners(Map<String, String> f) {
		JsonObject o = new JsonObject();
		boolean ok = signOk(f);
		if (!ok) {
			o.addProperty("ret", 400);
		}
		o.addProperty("code", ok ? 1 : 0);
		o.addProperty("msg", ok ? "" : "签名错误");
		o.add("data", ok ? banners.deepCopy() : new JsonArray());
		return o;
	}

	private JsonObject api(Map<String, String> f, Map<String, byte[]> parts) {
		if (!signOk(f)) {
			return envelope(400, "签名错误");
		}
		String service = f.getOrDefault("service", "");
		JsonObject user = null;
		if (NEEDS_LOGIN.contains(service)) {
			Integer uid = sessions.get(f.getOrDefault("session", ""));
			user = uid != null && String.valueOf(uid).equals(f.get("user_id")) ? users.get(uid) : null;
			if (user == null) {
				return envelope(401, "登录已失效，请重新登录");
			}
		}
		int uid = user == null ? 0 : id(user);
		String mobile = f.getOrDefault("mobile", "");
		switch (service) {
		case "Code.Send": {
			String type = f.getOrDefault("type", "");
			JsonObject owner = byMobile(mobile);
			if (!mobile.matches("1\\d{10}")) {
				return reply(1, "手机号码格式不正确");
			} else if (!type.matches("register|resetPassword|changeMobile")) {
				return reply(1, "验证码类型不正确");
			} else if (owner != null && !type.equals("resetPassword")) {
				return reply(1, type.equals("register") ? "该手机号已注册" : "该手机号已被其他账号使用");
			} else if (owner == null && type.equals("resetPassword")) {
				return reply(1, "该手机号未注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile, type + ":" + code);
			lastCodes.put(mobile, code);
			System.out.println("SMS code for " + mobile + ": " + code);
			return reply(0, "ok");
		}
		case "User.Register": {
			if (byMobile(mobile) != null) {
				return reply(1, "该手机号已注册");
			} else if (!f.getOrDefault("password", "").equals(f.get("repassword"))) {
				return reply(1, "两次输入的密码不一致");
			} else if (!takeCode(mobile, "register", f.get("code"))) {
				return reply(1, "验证码错误");
			}
			JsonObject u = new JsonObject();
			u.addProperty("id", ++seq);
			u.addProperty("mobile", mobile);
			u.addProperty("password", md5(f.get("password")));
			u.addProperty("nickname", "");
			u.addProperty("birthday", "");
			u.addProperty("gender", 0);
			u.addProperty("addr", "");
			u.addProperty("avatar", "");
			users.put(seq, u);
			return reply(0, "ok");
		}
		case "User.Login": {
			JsonObject u = byMobile(mobile);
			if (u == null) {
				return reply(1, "该手机号未注册");
			} else if (!str(u, "password").equals(f.get("password"))) {
				return reply(1, "密码错误");
			}
			String session = md5(mobile + random.nextLong());
			sessions.put(session, id(u));
			JsonObject info = new JsonObject();
			info.addProperty("user_id", String.valueOf(id(u)));
			info.addProperty("session", session);
			return reply(0, "ok", "info", info);
		}
		case "User.Logout":
			sessions.remove(f.get("session"));
			return reply(0, "ok");
		case "User.ResetPassword": {
			JsonObject u = byMobile(mobile);
			if (u == null) {
				return reply(1, "该手机号未注册");
			} else if (!takeCode(mobile, "resetPassword", f.get("code"))) {
				return reply(1, "验证码错误");
			}
			u.addProperty("password", md5(f.getOrDefault("password", "")));
			return reply(0, "ok");
		}
		case "User.ModifyPassword":
			if (!str(user, "password").equals(f.get("password"))) {
				return reply(1, "原密码错误");
			} else if (!f.getOrDefault("new_password", "").equals(f.get("repassword"))) {
				return reply(1, "两次输入的新密码不一致");
			}
			user.addProperty("password", f.get("new_password"));
			return reply(0, "ok");
		case "User.ChangeMobile": {
			JsonObject owner = byMobile(mobile);
			if (owner != null) {
				return reply(1, owner == user ? "新手机号与当前手机号相同" : "该手机号已被其他账号使用");
			} else if (!takeCode(mobile, "changeMobile", f.get("code"))) {
				return reply(1, "验证码错误");
			}
			user.addProperty("mobile", mobile);
			return reply(0, "ok");
		}
		case "User.GetProfile":
			return reply(0, "ok", "info", pick(user, "mobile", "birthday", "nickname", "avatar", "gender", "addr"));
		case "User.EditProfile": {
			String item = f.getOrDefault("item", ""), content = f.getOrDefault("content", "");
			if (item.equals("gender")) {
				if (!content.matches("male|female")) {
					return reply(1, "性别只能是男或女");
				}
				user.addProperty("gender", content.equals("male") ? 1 : 2);
			} else if (item.equals("mobile")) {
				JsonObject owner = byMobile(content);
				if (!content.matches("1\\d{10}")) {
					return reply(1, "手机号码格式不正确");
				} else if (owner != null && owner != user) {
					return reply(1, "该手机号已被其他账号使用");
				}
				user.addProperty("mobile", content);
			} else if (item.matches("nickname|addr")) {
				user.addProperty(item, content);
			} else {
				return reply(1, "不能修改该项资料");
			}
			return reply(0, "ok");
		}
		case "Upload.UploadAvatar": {
			byte[] picture = parts.get("avatar");
			if (picture == null || picture.length == 0) {
				return reply(1, "请选择头像图片");
			}
			String path = "/avatar/" + uid + "_" + (++seq) + ".png";
			uploads.put(AVATAR_HOST + path, picture);
			user.addProperty("avatar", "http://" + AVATAR_HOST + path);
			return reply(0, "ok", "info", pick(user, "avatar"));
		}
		case "Car.Retrieve": {
			JsonObject car = find(cars, "vin", f.get("vin"));
			if (car == null) {
				return reply(1, "未查到该车辆，请填写车辆信息后绑定");
			} else if (id(car, "user_id") != 0) {
				return reply(2, "该车辆已被绑定");
			}
			return reply(0, "ok", "carInfo", pick(car, "id", "carowner_id", "owner", "plate_number", "engine_number", "vin"));
		}
		case "Car.Bind": {
			String vin = f.getOrDefault("vin", "");
			JsonObject car = find(cars, "vin", vin);
			if (vin.length() != 17) {
				return reply(1, "车架号(VIN)应为17位");
			} else if (car != null && id(car, "user_id") != 0) {
				return reply(2, "该车辆已被绑定");
			} else if (car == null) {
				car = new JsonObject();
				car.addProperty("id", ++seq);
				car.addProperty("vin", vin);
				car.addProperty("carowner_id", String.valueOf(uid));
				cars.add(car);
			}
			car.addProperty("owner", f.getOrDefault("owner_name", ""));
			car.addProperty("plate_number", f.getOrDefault("plate_number", ""));
			car.addProperty("engine_number", f.getOrDefault("engine_number", ""));
			car.addProperty("user_id", uid);
			return reply(0, "绑定成功");
		}
		case "Car.GetList": {
			JsonArray list = new JsonArray();
			for (JsonObject car : owned(cars, uid)) {
				// The list rows (bean.CarRetrieveBean) name the owner owner_name, as Car.GetInfo does.
				JsonObject item = pick(car, "id", "carowner_id", "plate_number", "engine_number", "vin");
				item.add("owner_name", car.get("owner"));
				list.add(item);
			}
			return reply(0, "ok", "list", list);
		}
		case "Car.GetInfo":
		case "Car.Unbind": {
			JsonObject car = mine(cars, uid, f.get("car_id"));
			if (car == null) {
				return reply(1, "未找到该车辆");
			} else if (service.equals("Car.Unbind")) {
				car.addProperty("user_id", 0);
				return reply(0, "解绑成功");
			}
			JsonObject info = pick(car, "id", "vin", "plate_number", "engine_number");
			info.add("owner_name", car.get("owner"));
			return reply(0, "ok", "info", info);
		}
		case "Dealer.GetListByProvince": {
			JsonArray list = new JsonArray();
			for (JsonElement d : dealers) {
				if (str(d.getAsJsonObject(), "province_code").equals(f.get("province_code"))) {
					list.add(dealer(d.getAsJsonObject()));
				}
			}
			return list.size() == 0 ? reply(1, "该地区暂无经销商", "dealerList", list) : reply(0, "ok", "dealerList", list);
		}
		case "Dealer.Bind": {
			JsonObject d = find(dealers, "id", f.get("dealer_id"));
			if (d == null) {
				return reply(1, "请选择要绑定的经销商");
			}
			dealerBindings.put(uid, str(d, "id"));
			return reply(0, "ok");
		}
		case "Dealer.GetBinding": {
			JsonObject d = find(dealers, "id", dealerBindings.get(uid));
			return d == null ? reply(1, "您还没有绑定经销商") : reply(0, "ok", "dealer", dealer(d));
		}
		case "News.GetList": {
			int number = num(f.get("number"), 10), from = (num(f.get("page"), 1) - 1) * number, i = 0;
			JsonArray list = new JsonArray();
			for (JsonElement n : news) {
				if (str(n.getAsJsonObject(), "category").equals(f.get("category")) && i++ >= from && list.size() < number) {
					list.add(pick(n.getAsJsonObject(), "id", "title", "created"));
				}
			}
			return reply(0, "ok", "list", list);
		}
		case "News.GetInfo": {
			JsonObject n = find(news, "id", f.get("news_id"));
			if (n == null) {
				return reply(1, "该资讯不存在");
			}
			JsonObject info = pick(n, "id", "title", "content", "category_id");
			info.add("create_time", n.get("created"));
			return reply(0, "ok", "info", info);
		}
		case "Delivery.GetList": {
			JsonArray list = new JsonArray();
			for (JsonObject a : owned(addresses, uid)) {
				list.add(pick(a, "id", "name", "telephone", "province", "city", "district", "street", "is_default"));
			}
			return reply(0, "ok", "list", list);
		}
		case "Delivery.AddAddress":
		case "Delivery.EditAddress": {
			JsonObject a = service.equals("Delivery.AddAddress") ? new JsonObject() : mine(addresses, uid, f.get("delivery_id"));
			if (a == null) {
				return reply(1, "该地址不存在");
			} else if (!a.has("id")) {
				a.addProperty("id", ++seq);
				a.addProperty("user_id", uid);
				a.addProperty("is_default", owned(addresses, uid).isEmpty() ? 1 : 0);
				addresses.add(a);
			}
			for (String k : new String[] { "name", "telephone", "province", "city", "district", "street" }) {
				a.addProperty(k, f.getOrDefault(k, ""));
			}
			return reply(0, "ok");
		}
		case "Delivery.DeleteAddress":
		case "Delivery.SetDefaultAddress": {
			JsonObject a = mine(addresses, uid, f.get("delivery_id"));
			if (a == null) {
				return reply(1, "该地址不存在");
			}
			boolean delete = service.equals("Delivery.DeleteAddress");
			if (delete) {
				addresses.remove(a);
			}
			List<JsonObject> left = owned(addresses, uid);
			if (!delete || (id(a, "is_default") == 1 && !left.isEmpty())) {
				for (JsonObject o : left) {
					o.addProperty("is_default", o == (delete ? left.get(0) : a) ? 1 : 0);
				}
			}
			return reply(0, "ok");
		}
		case "Insurance.AddInsuranceReminder":
		case "Insurance.EditInsuranceReminder": {
			JsonObject r = service.endsWith("AddInsuranceReminder") ? new JsonObject() : mine(reminders, uid, f.get("reminder_id"));
			if (r == null) {
				return reply(1, "该提醒不存在");
			} else if (!r.has("id")) {
				r.addProperty("id", ++seq);
				r.addProperty("user_id", uid);
				reminders.add(r);
			}
			for (String k : new String[] { "insurance_company", "expiration_time", "plate_number_prefix", "plate_number" }) {
				r.addProperty(k, f.getOrDefault(k, ""));
			}
			r.addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			return reply(0, "ok");
		}
		case "Insurance.GetReminderList": {
			JsonArray list = new JsonArray();
			for (JsonObject r : owned(reminders, uid)) {
				list.add(pick(r, "id", "update_time", "expiration_time", "plate_number_prefix", "insurance_company", "plate_number"));
			}
			return reply(0, "ok", "list", list);
		}
		default:
			return envelope(400, "未知的服务：" + service);
		}
	}

	// ---------------------------------------------------------------- helpers

	private boolean takeCode(String mobile, String type, String code) {
		return (type + ":" + code).equals(codes.get(mobile)) && codes.remove(mobile) != null;
	}

	private JsonObject byMobile(String mobile) {
		for (JsonObject u : users.values()) {
			if (str(u, "mobile").equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	private static JsonObject dealer(JsonObject d) {
		return pick(d, "id", "name", "address", "service_number", "emergency_number", "coordinate");
	}

	private static JsonObject find(JsonArray all, String key, String value) {
		for (JsonElement e : all) {
			if (str(e.getAsJsonObject(), key).equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static List<JsonObject> owned(JsonArray all, int uid) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : all) {
			if (id(e.getAsJsonObject(), "user_id") == uid) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static JsonObject mine(JsonArray all, int uid, String id) {
		JsonObject o = find(all, "id", id);
		return o != null && id(o, "user_id") == uid ? o : null;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.add(k, from.has(k) ? from.get(k).deepCopy() : new JsonPrimitive(""));
		}
		return o;
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static int id(JsonObject o) {
		return id(o, "id");
	}

	private static int id(JsonObject o, String key) {
		return num(str(o, key), 0);
	}

	private static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/** ret 200 with data {code, msg, key, value, ...}. */
	private static JsonObject reply(int code, String msg, Object... keyValues) {
		JsonObject data = new JsonObject();
		data.addProperty("code", code);
		data.addProperty("msg", msg);
		for (int i = 0; i < keyValues.length; i += 2) {
			data.add((String) keyValues[i], (JsonElement) keyValues[i + 1]);
		}
		JsonObject o = new JsonObject();
		o.addProperty("ret", 200);
		o.addProperty("msg", "ok");
		o.add("data", data);
		return o;
	}

	/** A refusal before the service runs (bad sign 400, no session 401), msg at both levels. */
	private static JsonObject envelope(int ret, String msg) {
		JsonObject o = reply(ret, msg);
		o.addProperty("ret", ret);
		o.addProperty("msg", msg);
		return o;
	}

	private static JsonArray seed(Path home, String name) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(home.resolve("seed").resolve(name)),
				StandardCharsets.UTF_8)).getAsJsonArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
