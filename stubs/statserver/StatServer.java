/*
 * Stand-in for the statistics server that HttpYy reports to. It listens where the app's setting
 * yy_server_url (src/main/res/values/strings.xml) points, prints each report with its app id,
 * event and value, and answers it with 200.
 */
package statserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

public class StatServer {

    public static void main(String[] args) throws Exception {
        String setting = XPathFactory.newInstance().newXPath().evaluate("/resources/string[@name='yy_server_url']",
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/res/values/strings.xml")));
        URI address = URI.create(setting);
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            System.out.println("report: " + exchange.getRequestURI().getQuery().replace('&', ' '));
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("statistics server listening at " + address);
    }
}
