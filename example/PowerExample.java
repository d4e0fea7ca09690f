import com.blogspot.dalrerix.libex.Time;
import com.blogspot.dalrerix.libex.net.ExServerSocket;
import com.blogspot.dalrerix.libex.net.ExSocket;
import com.blogspot.dalrerix.libex.net.MixSocket;
import com.blogspot.dalrerix.libex.p2shared.bean.PowerTable;
import com.blogspot.dalrerix.libex.p2shared.netpackage.Package;
import com.blogspot.dalrerix.libex.p2shared.netpackage.RequestPowerDayPackage;
import com.blogspot.dalrerix.libex.p2shared.netpackage.ResponsePowerPackage;
import com.blogspot.dalrerix.libex.util.ByteBuffer;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Example: a power-monitoring server and its client on loopback. The client asks for the
 * readings of one day, the server answers with its valid rows, and the client prints them.
 * The server's readings are a small list built here, a stand-in for the store that a real
 * server would query.
 * 
 */
public final class PowerExample {

    /**
     * Time waiting for the bytes of a package, in milliseconds.
     * 
     */
    private static final int RECEIVE_TIMEOUT = 5000;

    /**
     * Readings the server answers with: device, voltage, amperage, power, real power, utc. The
     * last row is not valid.
     * 
     */
    private static final int[][] READINGS = { { 1, 230, 4, 920, 870, 1765411200 },
            { 2, 229, 1, 229, 210, 1765414800 }, { 3, 231, -1, 0, 0, 1765418400 } };

    /**
     * Run the server and the client.
     * 
     * @param args year, month and day of the request.
     * @throws IOException if the client cannot connect.
     */
    public static void main(String[] args) throws IOException {
        RequestPowerDayPackage request = new RequestPowerDayPackage();
        try {
            request.setRequestYear(Integer.parseInt(args[0]));
            request.setRequestMonth(Byte.parseByte(args[1]));
            request.setRequestDay(Byte.parseByte(args[2]));
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            // Reached when fewer than three arguments are given or one is not a number.
            // Byte.parseByte also rejects a month or day above 127. The program exits before any
            // socket is opened.
            System.err.println("usage: PowerExample YEAR MONTH DAY");
            System.exit(1);
        }

        // Port 0 lets the system choose a free port; the client reads it back with getLocalPort()
        // below.
        ExServerSocket server = ExServerSocket.createServer(0, "127.0.0.1");
        server.setOnAcceptSocket(PowerExample::serve);
        server.setOnServerErrorListener(ex -> System.out.println(Time.now() + " server: stopped"));
        // The server is listening before the client connects, so the connection below has
        // something to reach.
        server.listen();

        try (MixSocket client = new MixSocket("127.0.0.1", server.getLocalPort())) {
            client.send(request.toBytes());
            Package answer = receivePackage(client);
            // A null answer (nothing arrived within the timeout) or a package of another kind
            // fails instanceof, so nothing is printed.
            if (answer instanceof ResponsePowerPackage)
                for (PowerTable row : ((ResponsePowerPackage) answer).getPowerTables())
                    System.out.printf(
                            "%s client: device %d, %d V, %d A, power %d, real power %d, utc %d%n",
                            Time.now(), row.getDeviceId(), row.getVoltage(), row.getAmperage(),
                            row.getPower(), row.getRealPower(), row.getUtc());
        } finally {
            // Closing the server also fires its error listener, so "server: stopped" is printed on
            // every run, not only on failures.
            server.close();
        }
    }

    /**
     * Answer the request of an accepted client with the valid readings.
     * 
     * @param client the accepted client.
     */
    private static void serve(Socket client) {
        try (MixSocket socket = new MixSocket(client)) {
            Package request = receivePackage(socket);
            // A timeout gives null, which also returns here. Either way try-with-resources closes
            // the socket without an answer.
            if (!(request instanceof RequestPowerDayPackage))
                return;
            RequestPowerDayPackage day = (RequestPowerDayPackage) request;
            System.out.printf("%s server: command %d for %d-%02d-%02d%n", Time.now(),
                    day.getCommand(), day.getRequestYear(), day.getRequestMonth(),
                    day.getRequestDay());

            List<PowerTable> rows = new ArrayList<PowerTable>();
            for (int[] reading : READINGS) {
                PowerTable row = new PowerTable();
                // Device id is narrowed to byte and voltage to short. Values outside those ranges
                // would wrap; the readings here fit (device 1 to 3, voltage about 230).
                row.setDeviceId((byte) reading[0]);
                row.setVoltage((short) reading[1]);
                row.setAmperage(reading[2]);
                row.setPower(reading[3]);
                row.setRealPower(reading[4]);
                row.setUtc(reading[5]);
                // The third reading has amperage -1. Any negative field makes a row invalid, so
                // the response carries two rows.
                if (PowerTable.isValid(row))
                    rows.add(row);
            }
            ResponsePowerPackage response = new ResponsePowerPackage();
            response.setPowerTables(rows);
            socket.send(response.toBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receive bytes until they make a whole package.
     * 
     * @param socket the socket to read from.
     * @return the package, null if no more bytes came within the timeout.
     */
    private static Package receivePackage(MixSocket socket) {
        ByteBuffer buffer = new ByteBuffer();
        // The same array is reused for every read, and only its first count bytes are added to the
        // buffer.
        byte[] buff = new byte[ExSocket.MAX_BUFFER_SIZE];
        Package pkg = null;
        while (pkg == null) {
            int count = socket.receive(buff, RECEIVE_TIMEOUT);
            // 0 means nothing came within RECEIVE_TIMEOUT. Bytes already gathered are then dropped
            // and null is returned.
            if (count <= 0)
                return null;
            buffer.add(buff, count);
            // parse gives null while the bytes so far are not a whole package, so the loop reads
            // more. Every pass parses all bytes gathered since the start.
            pkg = Package.parse(buffer.toArray());
        }
        return pkg;
    }
}
