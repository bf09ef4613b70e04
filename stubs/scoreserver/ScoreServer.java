/*
 * Runs an in-memory HTTP server on loopback, where start routes both paths to answer, which parses
 * the raw query. A submit adds an entry dated today. A read filters entries by Pid and the
 * half-open period [from, to), sorts by descending score and keeps the first totalRec. A missing
 * or malformed parameter raises a RuntimeException, which becomes a 400 with an empty body. Access
 * to the shared list is synchronized on it.
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the game's score server, on loopback. It keeps the scores in memory and answers the
 * two addresses the game calls: SubScore.aspx records a score, getscore.aspx lists the best scores
 * of a day, week, month or year as "name#score#country" records joined by "~".
 * Start: java stubs/scoreserver/ScoreServer.java PORT
 */
public class ScoreServer {
	record Entry(String pid, String name, int score, LocalDate date) {
	}

	private final List<Entry> entries = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("score server on 127.0.0.1:" + args[0]);
	}

	public static HttpServer start(int port) throws IOException {
		ScoreServer scores = new ScoreServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/AdsFetch/SubScore.aspx", exchange -> scores.answer(exchange, true));
		server.createContext("/AdsFetch/getscore.aspx", exchange -> scores.answer(exchange, false));
		server.start();
		return server;
	}

	private void answer(HttpExchange exchange, boolean submit) throws IOException {
		int status = 200;
		String body = "";
		try {
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			if (submit) {
				Entry entry = new Entry(query.get("Pid"), query.get("name"),
						Integer.parseInt(query.get("score")), LocalDate.now());
				synchronized (entries) {
					entries.add(entry);
				}
			} else {
				body = best(query.get("Pid"), LocalDate.parse(query.get("Date")), query.get("sort"),
						Integer.parseInt(query.get("totalRec")));
			}
		} catch (RuntimeException e) {
			status = 400;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The best count scores of game pid in the period sort ("day", "week", "month", "year") of date. */
	private String best(String pid, LocalDate date, String sort, int count) {
		LocalDate from;
		LocalDate to;
		switch (sort) {
		case "day":
			from = date;
			to = date.plusDays(1);
			break;
		case "week":
			from = date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
			to = from.plusWeeks(1);
			break;
		case "month":
			from = date.withDayOfMonth(1);
			to = from.plusMonths(1);
			break;
		case "year":
			from = date.withDayOfYear(1);
			to = from.plusYears(1);
			break;
		default:
			throw new IllegalArgumentException(sort);
		}
		synchronized (entries) {
			return entries.stream()
					.filter(e -> e.pid().equals(pid) && !e.date().isBefore(from) && e.date().isBefore(to))
					.sorted(Comparator.comparingInt(Entry::score).reversed())
					.limit(count)
					.map(e -> e.name() + "#" + e.score() + "#-")
					.collect(Collectors.joining("~"));
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
					URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return query;
	}
}
