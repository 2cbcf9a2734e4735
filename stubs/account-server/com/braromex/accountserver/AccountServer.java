package com.braromex.accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's account server, which cannot be had: a plain program on the JDK's HTTP
 * server, not a sign-in service. It answers the form-encoded POSTs of APIRegisterAndLogin with
 * JSON {"status": true|false, "message": "..."}:
 * register keeps the account in memory and refuses an empty email or password or an email already
 * kept; login answers for a kept email and password and refuses others; updateLicense stands for a
 * licence server and always refuses.
 * Run: java com.braromex.accountserver.AccountServer [port] (default 8089, the app's account_base_url).
 */
public class AccountServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Account server on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server on 127.0.0.1:port; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        Map<String, String> accounts = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/register", exchange -> {
            Map<String, String> form = form(exchange);
            String email = form.getOrDefault("email", ""), password = form.getOrDefault("password", "");
            if (email.isEmpty() || password.isEmpty()) answer(exchange, false, "Email and password are required");
            else if (accounts.putIfAbsent(email, password) != null) answer(exchange, false, "This email is already registered");
            else answer(exchange, true, "Registered");
        });
        server.createContext("/login", exchange -> {
            Map<String, String> form = form(exchange);
            String password = accounts.get(form.getOrDefault("email", ""));
            if (password != null && password.equals(form.get("password"))) answer(exchange, true, "Logged in");
            else answer(exchange, false, "Wrong email or password");
        });
        server.createContext("/updateLicense", exchange -> {
            form(exchange);
            answer(exchange, false, "No licence server here");
        });
        server.start();
        return server;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void answer(HttpExchange exchange, boolean status, String message) throws IOException {
        byte[] body = ("{\"status\":" + status + ",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
