/*
 * BackOffice: a stand-in for the company's back-office HTTP server that the app's sync talks to
 * (service/sinc/BaseSinc.java). It is for local tries and tests only; it is not the real server.
 * It does not answer the licence call: how a test device gets its URL_SERVIDOR is not its job.
 *
 * Run (plain JDK 17, no build):   java stubs/BackOffice.java <port> <data folder>
 * It listens on 127.0.0.1 only (an emulator reaches it as 10.0.2.2; a USB device after
 * `adb reverse tcp:<port> tcp:<port>`). It writes to the data folder: start it on a copy of
 * stubs/dados/ to keep the sample clean.
 *
 * Base URL (the app's URL_SERVIDOR, no trailing slash): any prefix ending in the segment /service,
 * e.g. http://127.0.0.1:8080/service or http://127.0.0.1:8080/app/service. Paths below follow it.
 *   GET  /configuracao/validalogin/{user}/{password}/{company}/vendedor -> true | false
 *   POST /configuracao/registradispositivo/{user}/{password}/{company}   -> new device id, 401 if unknown user
 *   GET  /configuracao/isOnline/{key}/{version}                          -> true
 *   GET  /configuracao/dtatualizacao/{key}/{version}                     -> now, ddMMyyyyHHmmss (server time zone)
 *   GET  {path}/{date}/{key}/{version}   for each path of PATHS         -> the lines of that path
 *   POST /pedido/novo/txt/{key}/{version}        body: Pedido line + PedidoItem lines -> order id
 *   POST /solcadastro/novo/txt/{key}/{version}   body: one SolCadastro line            -> request id
 *   GET  /imagens/{file}   (no key)  -> a .png/.jpg/.jpeg file of <data>/imagens/, 404 if absent
 * {key} = lower-case hex md5 of "user|password|company|deviceId" (UTF-8) of a registered device whose
 * user is still in usuarios.txt; any other key gets 401. {date} and {version} are ignored: every
 * download is a full snapshot. A POST that cannot be read gets 400 with body "0".
 *
 * Data folder: plain UTF-8 text, one record a line, fields separated by '|', LF line ends.
 *   usuarios.txt       login|senha|idEmpresa                (seller login = numeric seller id)
 *   dispositivos.txt   idDevice|login|senha|idEmpresa|<Device line as posted>        (written here)
 *   <path>.txt         lines served for a download path (the path without its first "/", the
 *                      other "/" as "_"), e.g. /produto/cadastro -> produto_cadastro.txt,
 *                      /clientecondicaopgto/novo -> clientecondicaopgto_novo.txt; no file -> empty.
 *                      The text {BASE} in a line is replaced by this server's base URL (for image
 *                      URLs such as {BASE}/imagens/logo.png). vendedor.txt: only the rows whose
 *                      field 0 is the key's seller are served.
 *   pedidos.txt        idServer|idDevice|idLocal|seller|STATUS|<Pedido line as posted> (written here;
 *                      STATUS is a StatusPedido name, ENVIADO when received, may be edited by hand)
 *   pedido_itens.txt   idServer|<PedidoItem line as posted>                          (written here)
 *   solcadastro.txt    idServer|idDevice|seller|STATUS|motive|<SolCadastro line as posted>
 *                      (written here; STATUS PENDENTE when received, edit to APROVADO or REPROVADO
 *                      and put a motive without '|')
 *   imagens/           image files served by name
 * /pedido, /pedido/items and /solcadastro are built from these files for the key's seller:
 *   Pedido:      0 idServer, 1-13 as posted ("null" -> empty, 0.0 for numbers), 14 idLocal, 15 STATUS,
 *                20 codInternoCondicao, 22 motive (empty), 26 codTabela, 27 x (others empty)
 *   PedidoItem:  0 idServer, 1-12 as posted (numbers "null" -> 0.0), 13 AUX, 14 idLocal, 15 x
 *   SolCadastro: the posted 24 fields with 0 idServer, 17 motive, 18 STATUS, 23 x
 * A resent order (same device, same local id) gets its first id back and is not stored again.
 * An order posted without a 14-digit date (field 6) is stored with the time it was received.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class BackOffice {

    /** The download paths of the app's models (getPathWS), in the order of a full sync. */
    static final Set<String> PATHS = Set.of(
            "/bloqueiochaveitem", "/condicaopgto", "/vendedor", "/mensagemvendedor", "/bannerpromocao",
            "/classificacaoproduto", "/cliente", "/clientecondicaopgto/novo", "/fornecedor", "/grupoproduto",
            "/subgrupoproduto", "/origem", "/descclientecondicao", "/descclassificacaocondicao",
            "/descfornecedorcondicao", "/descgrupocondicao", "/descprodutocondicao", "/descsubgrupocondicao",
            "/descquantidade", "/produto/excluidos", "/produto/cadastro", "/pedido", "/pedido/items", "/titulo",
            "/configuracao/config", "/configuracao/empresa", "/produtoaux", "/clienteaux", "/matrizdesconto",
            "/produtotag", "/tabelapreco", "/produtomed", "/produtotrib", "/tribut", "/matrizdescontocli",
            "/solcadastro", "/restricaoclientevendedor", "/bloqueioclassificacaopedido", "/grupocomercial",
            "/grupocomercialitem", "/grupocomercialqtd", "/atividadecomercial", "/bloqueiocondicaofornecedor",
            "/restricaocondicaofornecedor");

    static final String TEXT = "text/plain; charset=UTF-8";
    static Path dir;

    record Reply(int code, String type, byte[] body) {
        static Reply text(int code, String s) { return new Reply(code, TEXT, s.getBytes(StandardCharsets.UTF_8)); }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/BackOffice.java <port> <data folder>");
            System.exit(2);
        }
        dir = Path.of(args[1]);
        Files.createDirectories(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(args[0])), 0);
        server.createContext("/", BackOffice::handle); // no executor: one request at a time
        server.start();
        System.out.println("BackOffice on http://127.0.0.1:" + args[0] + "/service, data " + dir.toAbsolutePath());
    }

    static void handle(HttpExchange x) throws IOException {
        Reply r;
        try {
            r = route(x);
        } catch (Exception e) {
            e.printStackTrace();
            r = Reply.text(500, "erro");
        }
        System.out.println(x.getRequestMethod() + " " + x.getRequestURI().getPath() + " -> " + r.code());
        x.getResponseHeaders().set("Content-Type", r.type());
        x.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
        x.getResponseBody().write(r.body());
        x.close();
    }

    static Reply route(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getRawPath();
        int i = path.indexOf("/service/");
        if (i < 0) return Reply.text(404, "");
        String host = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Host"), "127.0.0.1");
        String base = "http://" + host + path.substring(0, i + 8);
        String[] s = path.substring(i + 9).split("/", -1);
        for (int k = 0; k < s.length; k++) s[k] = URLDecoder.decode(s[k].replace("+", "%2B"), StandardCharsets.UTF_8);
        int n = s.length;
        boolean post = x.getRequestMethod().equals("POST");
        String route = n >= 3 ? s[0] + "/" + s[1] + "/" + s[2] : s[0];

        if (n == 6 && route.startsWith("configuracao/validalogin/") && s[5].equals("vendedor"))
            return Reply.text(200, String.valueOf(isUser(s[2], s[3], s[4])));
        if (n == 5 && route.startsWith("configuracao/registradispositivo/")) {
            if (!post) return Reply.text(405, "");
            return registerDevice(s[2], s[3], s[4], body(x));
        }
        if (n == 2 && s[0].equals("imagens")) return image(s[1]);

        String key = n >= 3 ? s[n - 2] : "";
        if (n == 5 && (route.equals("pedido/novo/txt") || route.equals("solcadastro/novo/txt"))) {
            if (!post) return Reply.text(405, "");
            String[] dev = device(key);
            if (dev == null) return Reply.text(401, "");
            return s[0].equals("pedido") ? postOrder(dev, body(x)) : postRequest(dev, body(x));
        }
        if (n == 4 && (route.startsWith("configuracao/isOnline/") || route.startsWith("configuracao/dtatualizacao/"))) {
            if (device(key) == null) return Reply.text(401, "");
            return Reply.text(200, s[1].equals("isOnline") ? "true" : now());
        }
        if (n >= 4) {
            String p = "/" + String.join("/", Arrays.copyOfRange(s, 0, n - 3));
            if (PATHS.contains(p)) {
                String[] dev = device(key);
                if (dev == null) return Reply.text(401, "");
                return Reply.text(200, String.join("\n", download(p, dev[1])).replace("{BASE}", base));
            }
        }
        return Reply.text(404, "");
    }

    // ---- downloads ----

    static List<String> download(String p, String seller) throws IOException {
        switch (p) {
            case "/pedido": return orders(seller);
            case "/pedido/items": return orderItems(seller);
            case "/solcadastro": return requests(seller);
            case "/vendedor": return lines("vendedor.txt").stream().filter(l -> l.split("\\|")[0].equals(seller)).toList();
            default: return lines(p.substring(1).replace('/', '_') + ".txt");
        }
    }

    static List<String> orders(String seller) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : lines("pedidos.txt")) {
            String[] f = l.split("\\|", 6); // idServer|idDevice|idLocal|seller|STATUS|posted line
            if (!f[3].equals(seller)) continue;
            String[] h = f[5].split("\\|", -1);
            String[] o = new String[28];
            Arrays.fill(o, "");
            o[0] = f[0];
            for (int k = 1; k <= 13; k++) o[k] = k >= 9 ? num(h[k]) : notNull(h[k]);
            o[14] = f[2];
            o[15] = f[4];
            o[20] = notNull(h[17]);
            o[26] = notNull(h[18]);
            o[27] = "x";
            out.add(String.join("|", o));
        }
        return out;
    }

    static List<String> orderItems(String seller) throws IOException {
        Map<String, String> localIds = new HashMap<>(); // idServer -> idLocal of the seller's orders
        for (String l : lines("pedidos.txt")) {
            String[] f = l.split("\\|", 6);
            if (f[3].equals(seller)) localIds.put(f[0], f[2]);
        }
        List<String> out = new ArrayList<>();
        for (String l : lines("pedido_itens.txt")) {
            String[] f = l.split("\\|", 2); // idServer|posted line
            if (!localIds.containsKey(f[0])) continue;
            String[] it = f[1].split("\\|", -1);
            String[] o = new String[16];
            o[0] = f[0];
            o[1] = it[1];
            o[2] = it[2];
            for (int k = 3; k <= 12; k++) o[k] = num(it[k]);
            o[13] = "AUX";
            o[14] = localIds.get(f[0]);
            o[15] = "x";
            out.add(String.join("|", o));
        }
        return out;
    }

    static List<String> requests(String seller) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : lines("solcadastro.txt")) {
            String[] f = l.split("\\|", 6); // idServer|idDevice|seller|STATUS|motive|posted line
            if (!f[2].equals(seller)) continue;
            String[] o = Arrays.copyOf(f[5].split("\\|", -1), 24);
            for (int k = 0; k < o.length; k++) if (o[k] == null) o[k] = "";
            o[0] = f[0];
            o[17] = f[4];
            o[18] = f[3];
            o[23] = "x";
            out.add(String.join("|", o));
        }
        return out;
    }

    // ---- posts ----

    static Reply registerDevice(String login, String senha, String empresa, String body) throws IOException {
        if (!isUser(login, senha, empresa)) return Reply.text(401, "");
        String id = nextId("dispositivos.txt");
        append("dispositivos.txt", id + "|" + login + "|" + senha + "|" + empresa + "|" + body.replaceAll("[\r\n]+", " ").trim());
        return Reply.text(200, id);
    }

    static Reply postOrder(String[] dev, String body) throws IOException {
        List<String> ls = body.lines().filter(l -> !l.isBlank()).toList();
        if (ls.isEmpty()) return Reply.text(400, "0");
        String[] h = ls.get(0).split("\\|", -1);
        if (h.length < 19 || !h[0].matches("\\d+")) return Reply.text(400, "0");
        for (String it : ls.subList(1, ls.size()))
            if (it.split("\\|", -1).length < 15) return Reply.text(400, "0");
        for (String l : lines("pedidos.txt")) {
            String[] f = l.split("\\|", 4);
            if (f[1].equals(dev[0]) && f[2].equals(h[0])) return Reply.text(200, f[0]); // a resend
        }
        // The order date must be served back as 14 digits; if none was sent, it is the time received.
        if (!h[6].matches("\\d{14}")) h[6] = now();
        String id = nextId("pedidos.txt");
        for (String it : ls.subList(1, ls.size())) append("pedido_itens.txt", id + "|" + it);
        append("pedidos.txt", id + "|" + dev[0] + "|" + h[0] + "|" + dev[1] + "|ENVIADO|" + String.join("|", h));
        return Reply.text(200, id);
    }

    static Reply postRequest(String[] dev, String body) throws IOException {
        String line = body.strip();
        if (line.contains("\n") || line.split("\\|", -1).length < 19) return Reply.text(400, "0");
        String id = nextId("solcadastro.txt");
        append("solcadastro.txt", id + "|" + dev[0] + "|" + dev[1] + "|PENDENTE||" + line);
        return Reply.text(200, id);
    }

    // ---- images ----

    static Reply image(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) return Reply.text(404, "");
        Path f = dir.resolve("imagens").resolve(name);
        String lower = name.toLowerCase(Locale.ROOT);
        if (!Files.isRegularFile(f)) return Reply.text(404, "");
        if (lower.endsWith(".png")) return new Reply(200, "image/png", Files.readAllBytes(f));
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return new Reply(200, "image/jpeg", Files.readAllBytes(f));
        return Reply.text(404, "");
    }

    // ---- users, devices, keys ----

    static boolean isUser(String login, String senha, String empresa) throws IOException {
        return lines("usuarios.txt").contains(login + "|" + senha + "|" + empresa);
    }

    /** The dispositivos.txt record (idDevice, login, senha, idEmpresa, device line) of a key, or null. */
    static String[] device(String key) throws IOException {
        for (String l : lines("dispositivos.txt")) {
            String[] f = l.split("\\|", 5);
            if (f.length >= 4 && md5(f[1] + "|" + f[2] + "|" + f[3] + "|" + f[0]).equalsIgnoreCase(key)
                    && isUser(f[1], f[2], f[3])) return f;
        }
        return null;
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files ----

    /** The non-blank lines of a data file (CR dropped); none if the file is missing. */
    static List<String> lines(String name) throws IOException {
        Path f = dir.resolve(name);
        if (!Files.isRegularFile(f)) return List.of();
        return Files.readAllLines(f, StandardCharsets.UTF_8).stream()
                .map(l -> l.replace("\r", "")).filter(l -> !l.isBlank()).toList();
    }

    static void append(String name, String line) throws IOException {
        // A file edited by hand may lack its last line end: the record then starts a line of its own.
        Path file = dir.resolve(name);
        if (Files.exists(file) && Files.size(file) > 0 && !Files.readString(file, StandardCharsets.UTF_8).endsWith("\n")) {
            line = "\n" + line;
        }
        Files.writeString(file, line + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** One more than the highest number in field 0 of a file, 1 for an empty file. */
    static String nextId(String name) throws IOException {
        long max = 0;
        for (String l : lines(name)) max = Math.max(max, Long.parseLong(l.split("\\|", 2)[0].trim()));
        return String.valueOf(max + 1);
    }

    /** The request body, decoded with the charset its Content-Type names (UTF-8 if none). */
    static String body(HttpExchange x) throws IOException {
        String type = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Content-Type"), "");
        Charset cs = StandardCharsets.UTF_8;
        int i = type.toLowerCase(Locale.ROOT).indexOf("charset=");
        if (i >= 0) {
            try {
                cs = Charset.forName(type.substring(i + 8).split(";")[0].trim().replace("\"", ""));
            } catch (Exception ignored) {
            }
        }
        return new String(x.getRequestBody().readAllBytes(), cs);
    }

    /** A number as posted, or 0.0 when the app sent "null", nothing or garbage. */
    static String num(String s) {
        try {
            Double.parseDouble(s);
            return s;
        } catch (Exception e) {
            return "0.0";
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss"));
    }

    static String notNull(String s) {
        return s.equalsIgnoreCase("null") ? "" : s;
    }
}
