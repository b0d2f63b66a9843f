/*
 * Stand-in for the app's server, which cannot be had. A small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) that serves the paths of in.sysalor.app.bsb.apis.Apis from the
 * seed data in seed.json beside this file and from what the app submits: sign-in and sign-out,
 * master and location data, IFSC and voter-card look-ups, the upload of applications with their
 * files, the list of stored applications and the officer's sowing-certificate decision.
 * Run from the project root: java -cp <gson jar> stubs/backend/backend/BackendStub.java [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStub {
    private static final String TAG = "BackendStub";
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();
    /** Form names that differ from the model's JSON keys. */
    private static final Map<String, String> RENAMES = Map.of("caste", "cast", "kcc_card", "kcc_no",
            "pin_code", "pincode", "scales_of_finance_id", "sales_of_finance_id", "govt_premium", "govt_share_premium",
            "farmer_premium", "farmer_premium_amount", "instrument_bank_name", "bank_name",
            "instrument_branch_name", "instrument_branch", "instrument_dt", "date_of_instrument");
    /** An application's own bank fields, kept as the crop's farmerBank. */
    private static final List<String> BANK_KEYS = List.of("account_holder_name", "account_number", "account_type",
            "account_ifsc", "bank_name", "branch_name", "bank_document");
    /** Land fields that the crop itself also carries, read from its first land. */
    private static final List<String> LAND_KEYS = List.of("mouza_id", "jl_no", "nature_of_farmer", "name_of_owner",
            "relationship_owner", "form18_document", "parcha_document", "parcha_document_url");

    private static HttpServer server;
    private static JsonObject seed;
    private static Path files;
    private static int nextId;
    /** Signed-in users by token. */
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    /** Known farmers by voter card number, in the voter look-up's shape. */
    private static final Map<String, JsonObject> farmers = new HashMap<>();
    private static final List<Application> applications = new ArrayList<>();

    /** One stored upload: the farmer as the app's Farmer model reads it, with its first non-loanee. */
    private static class Application {
        int id, userId;
        String voter, insuranceDetailId;
        JsonObject farmer, nonLoanee;
    }

    private static class Part {
        String name, filename;
        byte[] data;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
    }

    /** Starts on 127.0.0.1 with fresh data (port 0 picks a free port) and returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        InputStream in = BackendStub.class.getResourceAsStream("seed.json");
        if (in == null)
            in = Files.newInputStream(Paths.get("stubs/backend/backend/seed.json"));
        try (Reader reader = new InputStreamReader(in, UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        sessions.clear();
        farmers.clear();
        applications.clear();
        nextId = 1000;
        for (JsonElement e : seed.getAsJsonArray("kb_farmers"))
            farmers.put(e.getAsJsonObject().getAsJsonObject("farmer").get("voter_card_no").getAsString(), e.getAsJsonObject());
        files = Files.createTempDirectory("bsb-stub");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStub::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    /** Runs on the server's single dispatcher thread, so requests never overlap. */
    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = ex.getRequestMethod() + " " + path;
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
            JsonObject user = sessions.get(token);
            boolean open = !path.matches("/api/(sign_out|kb_farmer|insurance_farmers|non_loanees/.*)");
            if (!open && user == null) {
                fail(ex, 401, "Please sign in");
            } else if (route.equals("POST /api/sign_in")) {
                signIn(ex, parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            } else if (route.equals("DELETE /api/sign_out")) {
                sessions.remove(token);
                send(ex, 200, new JsonObject());
            } else if (route.equals("GET /api/version")) {
                send(ex, 200, seed.get("version"));
            } else if (route.equals("GET /api/lg_data")) {
                lgData(ex, query.get("type"), query.get("id"));
            } else if (route.equals("GET /api/lg_mouzas")) {
                send(ex, 200, seed.get("mouzas"));
            } else if (route.matches("GET /api/(insurance_details|insurance_companies|crops|premium_rates|scale_of_finances|district_crops)")) {
                send(ex, 200, where(path.substring(5), "insurance_detail_id", query.get("insurance_detail_id")));
            } else if (route.startsWith("GET /api/ifsc/")) {
                JsonElement bank = seed.getAsJsonObject("ifsc").get(path.substring(10).toUpperCase());
                if (bank == null)
                    fail(ex, 404, "IFSC not found");
                else
                    send(ex, 200, bank);
            } else if (route.equals("GET /api/kb_farmer")) {
                voterLookup(ex, query.get("voter_card_no"), query.get("insurance_detail_id"));
            } else if (route.equals("POST /api/insurance_farmers")) {
                submit(ex, user, query.get("insurance_detail_id"));
            } else if (route.equals("GET /api/insurance_farmers")) {
                listFarmers(ex, "pending".equals(query.get("type")), Integer.parseInt(query.getOrDefault("page", "1")));
            } else if (route.matches("POST /api/non_loanees/\\d+/sowing_certificate")) {
                issueSowingCertificate(ex, user, Integer.parseInt(path.split("/")[3]),
                        parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            } else if (route.startsWith("GET /files/")) {
                Path file = files.resolve(path.substring(7)).normalize();
                if (!file.startsWith(files) || !Files.isRegularFile(file)) {
                    fail(ex, 404, "File not found");
                } else {
                    String type = URLConnection.guessContentTypeFromName(file.toString());
                    ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                    ex.sendResponseHeaders(200, Files.size(file));
                    Files.copy(file, ex.getResponseBody());
                }
            } else {
                fail(ex, 404, "No such path: " + route);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            fail(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void signIn(HttpExchange ex, Map<String, String> form) throws IOException {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            if (user.get("username").getAsString().equals(form.get("username"))
                    && user.remove("password").getAsString().equals(form.get("password"))) {
                String token = UUID.randomUUID().toString();
                user.addProperty("token", token);
                sessions.put(token, user);
                send(ex, 200, user);
                return;
            }
        }
        fail(ex, 401, "Invalid username or password");
    }

    /**
     * Without a type: states, districts and all their blocks, panchayets and villages (mouzas have
     * their own path). With type District: the district's blocks, panchayets, villages and mouzas.
     */
    private static void lgData(HttpExchange ex, String type, String id) throws IOException {
        JsonObject lg = new JsonObject();
        if (type == null) {
            for (String list : List.of("states", "districts", "blocks", "panchayets", "villages"))
                lg.add(list, seed.get(list));
        } else if (type.equals("District")) {
            JsonArray blocks = where("blocks", "district_id", id);
            lg.add("blocks", blocks);
            lg.add("panchayets", where("panchayets", "district_id", id));
            JsonArray villages = new JsonArray(), mouzas = new JsonArray();
            for (JsonElement block : blocks) {
                villages.addAll(where("villages", "block_id", block.getAsJsonObject().get("id").getAsString()));
                mouzas.addAll(where("mouzas", "block_id", block.getAsJsonObject().get("id").getAsString()));
            }
            lg.add("villages", villages);
            lg.add("mouzas", mouzas);
        } else {
            fail(ex, 422, "Unknown type " + type);
            return;
        }
        send(ex, 200, lg);
    }

    /**
     * The known farmer with its address, bank and land records, and the applications already
     * stored for it in this insurance detail. An unknown number answers an empty record, which
     * leaves the number free for a new registration.
     */
    private static void voterLookup(HttpExchange ex, String voter, String insuranceDetailId) throws IOException {
        voter = String.valueOf(voter).trim().toUpperCase();
        JsonObject known = farmers.get(voter);
        if (known == null) {
            send(ex, 200, new JsonObject());
            return;
        }
        JsonObject answer = known.deepCopy();
        if (answer.has("land"))
            for (JsonElement land : answer.getAsJsonObject("land").getAsJsonArray("land"))
                if (land.getAsJsonObject().has("land_document_url"))
                    land.getAsJsonObject().addProperty("land_document_url", baseUrl(ex) + land.getAsJsonObject().get("land_document_url").getAsString());
        JsonArray done = new JsonArray();
        for (Application a : applications) {
            if (!a.voter.equals(voter) || !a.insuranceDetailId.equals(insuranceDetailId))
                continue;
            for (JsonElement e : a.nonLoanee.getAsJsonArray("crop_insures")) {
                JsonObject crop = e.getAsJsonObject(), inc = new JsonObject();
                inc.addProperty("id", a.id);
                inc.add("crop_name", crop.get("crop_name"));
                inc.add("block_name", a.nonLoanee.get("block"));
                inc.addProperty("gp_name", name("panchayets", crop.get("gram_panchayat_id")));
                inc.add("notified_unit", crop.get("notified_unit"));
                inc.add("application_source", crop.get("application_source"));
                inc.add("inc_lands", new JsonArray());
                done.add(inc);
            }
        }
        if (done.size() > 0)
            answer.getAsJsonObject("farmer").add("inc_applications", done);
        send(ex, 200, answer);
    }

    /**
     * Stores one multipart upload as an application with its files. A fresh farmer (no address
     * id) whose voter number is already known answers 422 with a msg header.
     */
    private static void submit(HttpExchange ex, JsonObject user, String insuranceDetailId) throws IOException {
        Map<Path, byte[]> pending = new LinkedHashMap<>();
        JsonObject form = new JsonObject();
        for (Part part : parseMultipart(ex)) {
            String[] keys = part.name.replace("]", "").split("\\[");
            JsonObject node = form;
            for (int i = 0; i < keys.length - 1; i++) {
                if (!node.has(keys[i]))
                    node.add(keys[i], new JsonObject());
                node = node.getAsJsonObject(keys[i]);
            }
            if (part.filename == null) {
                node.addProperty(keys[keys.length - 1], new String(part.data, UTF_8));
            } else {
                String name = ++nextId + "-" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
                pending.put(files.resolve(name), part.data);
                node.addProperty(keys[keys.length - 1], baseUrl(ex) + "files/" + name);
            }
        }
        JsonObject f = form.getAsJsonObject("insurance_farmer");
        List<JsonObject> crops = f == null ? List.of() : items(f.getAsJsonObject("insurance_applications_attributes"));
        String voter = f == null || !f.has("voter_card_no") ? "" : f.get("voter_card_no").getAsString().trim().toUpperCase();
        JsonObject address = renamed(f == null ? null : f.getAsJsonObject("insurance_farmer_address_attributes"));
        boolean fresh = !address.has("id");
        if (crops.isEmpty() || voter.isEmpty() || !f.has("name") || (!fresh && !farmers.containsKey(voter))
                || where("insurance_details", "id", String.valueOf(insuranceDetailId)).size() == 0) {
            send(ex, 422, message("Invalid data format"));
            return;
        }
        if (fresh && farmers.containsKey(voter)) {
            fail(ex, 422, "Farmer with voter card no. " + voter + " already exists");
            return;
        }
        for (Map.Entry<Path, byte[]> file : pending.entrySet())
            Files.write(file.getKey(), file.getValue());

        JsonObject farmer = renamed(f);
        farmer.addProperty("voter", voter);
        farmer.add("application_source", crops.get(0).get("application_source"));
        if (!farmer.has("id_proof"))
            farmer.add("id_proof", farmer.get("id_proof_url"));
        if (!farmer.has("aadhar_document"))
            farmer.add("aadhar_document", farmer.get("aadhar_document_url"));
        address.add("gram_panchayet_id", address.remove("gram_panchayat_id"));
        if (fresh)
            address.addProperty("id", ++nextId);
        address.addProperty("district_name", name("districts", address.get("district_id")));
        address.addProperty("block_name", name("blocks", address.get("block_id")));
        address.addProperty("gram_panchayet_name", name("panchayets", address.get("gram_panchayet_id")));
        address.addProperty("village_name", name("villages", address.get("village_id")));
        JsonObject bank = renamed(f.getAsJsonObject("insurance_farmer_bank_attributes"));
        if (!bank.has("id"))
            bank.addProperty("id", ++nextId);
        if (fresh) {
            farmer.addProperty("id", ++nextId);
            JsonObject known = new JsonObject();
            known.add("farmer", farmer.deepCopy());
            known.add("address", address);
            known.add("bank", bank);
            farmers.put(voter, known);
        } else {
            farmer.add("id", farmers.get(voter).getAsJsonObject("farmer").get("id"));
        }
        farmer.add("farmer_address", address);
        farmer.add("farmer_bank", bank);

        Application a = new Application();
        a.id = ++nextId;
        a.userId = user.get("id").getAsInt();
        a.voter = voter;
        a.insuranceDetailId = insuranceDetailId;
        a.farmer = farmer;
        a.nonLoanee = nonLoanee(a, crops, f.get("created_at"));
        JsonArray nonLoanees = new JsonArray();
        nonLoanees.add(a.nonLoanee);
        farmer.add("non_loanees", nonLoanees);
        applications.add(a);

        int count = 0;
        for (Application stored : applications)
            if (stored.userId == a.userId)
                count++;
        JsonObject answer = message(a.nonLoanee.get("application_id").getAsString());
        answer.addProperty("count", count);
        send(ex, 200, answer);
    }

    /** The application's first non-loanee, with one crop insurance for each uploaded crop. */
    private static JsonObject nonLoanee(Application a, List<JsonObject> crops, JsonElement createdAt) {
        JsonObject first = crops.get(0), nl = new JsonObject();
        boolean certified = first.has("sowing_certificate") && first.get("sowing_certificate").getAsString().equals("t");
        nl.addProperty("id", a.id);
        nl.addProperty("application_id", "BSB" + a.insuranceDetailId + "-" + a.id);
        nl.add("user_id", first.get("insurance_user_id"));
        nl.addProperty("insurance_detail_id", a.insuranceDetailId);
        nl.add("district_id", first.get("district_id"));
        nl.addProperty("district", name("districts", first.get("district_id")));
        nl.add("block_id", first.get("block_id"));
        nl.addProperty("block", name("blocks", first.get("block_id")));
        nl.addProperty("sowing_certificate_status", certified);
        nl.addProperty("form_status_by_approver", certified);
        nl.add("sowing_certificate", first.get("sowing_certificate_document"));
        nl.add("farmer_consent_form", first.get("farmer_consent_form"));
        nl.add("approved_by_user", first.get("approved_by"));
        nl.add("approver_designation", first.get("approver_designation"));
        nl.add("approved_date", first.get("approved_date"));
        nl.add("created_at", createdAt);
        JsonArray insures = new JsonArray();
        for (JsonObject form : crops) {
            JsonObject crop = new JsonObject(), bank = new JsonObject();
            for (Map.Entry<String, JsonElement> e : form.entrySet()) {
                if (BANK_KEYS.contains(e.getKey()))
                    bank.add(e.getKey(), e.getValue());
                else if (e.getValue().isJsonPrimitive())
                    crop.add(RENAMES.getOrDefault(e.getKey(), e.getKey()), e.getValue());
            }
            bank.addProperty("status", form.has("kb_validated") && form.get("kb_validated").getAsBoolean());
            crop.add("farmerBank", bank);
            crop.addProperty("crop_name", name("crops", form.get("crop_id")));
            JsonArray lands = new JsonArray();
            for (JsonObject land : items(form.getAsJsonObject("insurance_lands_attributes")))
                lands.add(land);
            crop.add("non_loanee_land", lands);
            if (lands.size() > 0) {
                JsonObject land = lands.get(0).getAsJsonObject();
                for (String key : LAND_KEYS)
                    crop.add(key, land.get(key));
                crop.add("plot_number", land.get("plot_no"));
            }
            insures.add(crop);
        }
        nl.add("crop_insures", insures);
        return nl;
    }

    /** One page of the stored applications, all or only those still without a sowing certificate. */
    private static void listFarmers(HttpExchange ex, boolean pendingOnly, int page) throws IOException {
        List<JsonObject> chosen = new ArrayList<>();
        for (Application a : applications)
            if (!pendingOnly || !a.nonLoanee.get("sowing_certificate_status").getAsBoolean())
                chosen.add(a.farmer);
        int totalPages = Math.max(1, (chosen.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(chosen.size(), page * PAGE_SIZE); i++)
            out.add(chosen.get(i));
        ex.getResponseHeaders().set("current_page", String.valueOf(page));
        ex.getResponseHeaders().set("total_page", String.valueOf(totalPages));
        send(ex, 200, out);
    }

    /** A government officer (role 1) approves or rejects the sowing certificate of an application. */
    private static void issueSowingCertificate(HttpExchange ex, JsonObject user, int id, Map<String, String> form) throws IOException {
        if (!user.getAsJsonObject("extras").getAsJsonObject("profile").getAsJsonArray("role_ids").contains(GSON.toJsonTree(1))) {
            fail(ex, 403, "Only an officer may issue sowing certificates");
            return;
        }
        for (Application a : applications) {
            if (a.id == id) {
                a.nonLoanee.addProperty("sowing_certificate_status", true);
                a.nonLoanee.addProperty("form_status_by_approver", Boolean.parseBoolean(form.get("certificate_status")));
                a.nonLoanee.addProperty("approved_date", form.get("approved_date"));
                a.nonLoanee.addProperty("approver_remarks", form.get("remarks"));
                a.nonLoanee.add("approved_by_user", user.get("name"));
                a.nonLoanee.add("approver_designation", user.getAsJsonObject("extras").getAsJsonObject("profile").get("user_type"));
                send(ex, 200, message("Data updated"));
                return;
            }
        }
        fail(ex, 404, "Application not found");
    }

    /** Multipart form-data parts, split at the boundary named in the Content-Type header. */
    private static List<Part> parseMultipart(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        List<Part> parts = new ArrayList<>();
        if (!type.contains("boundary="))
            return parts;
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headers);
            int data = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), headers);
            if (next < 0 || data < 0)
                break;
            String head = new String(body, headers, data - headers, UTF_8);
            Part part = new Part();
            part.name = attribute(head, "name");
            part.filename = attribute(head, "filename");
            part.data = Arrays.copyOfRange(body, data + 4, next - 2);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<>();
        if (text != null && !text.isEmpty())
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        return values;
    }

    /** The plain fields of a form object under the model's names. */
    private static JsonObject renamed(JsonObject form) {
        JsonObject out = new JsonObject();
        if (form != null)
            for (Map.Entry<String, JsonElement> e : form.entrySet())
                if (e.getValue().isJsonPrimitive())
                    out.add(RENAMES.getOrDefault(e.getKey(), e.getKey()), e.getValue());
        return out;
    }

    /** The entries "0", "1", ... of an indexed form object, in order. */
    private static List<JsonObject> items(JsonObject indexed) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; indexed != null && indexed.has(String.valueOf(i)); i++)
            list.add(indexed.getAsJsonObject(String.valueOf(i)));
        return list;
    }

    /** The seed rows of a list whose key has the given value; all rows when the value is null. */
    private static JsonArray where(String list, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(list))
            if (value == null || e.getAsJsonObject().get(key).getAsString().equals(value))
                rows.add(e);
        return rows;
    }

    private static String name(String list, JsonElement id) {
        JsonArray rows = id == null ? new JsonArray() : where(list, "id", id.getAsString());
        return rows.size() > 0 ? rows.get(0).getAsJsonObject().get("name").getAsString() : null;
    }

    private static String baseUrl(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    private static JsonObject message(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("msg", msg);
        return body;
    }

    /** An error answer: the message both as the msg header and in the body. */
    private static void fail(HttpExchange ex, int code, String msg) throws IOException {
        ex.getResponseHeaders().set("msg", msg);
        send(ex, code, message(msg));
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
