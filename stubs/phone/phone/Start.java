/*
 * Phone stand-in, the start command: runs the app under Robolectric on the phone stand-in and plays
 * the commands read from standard input, one a line (see README.md).
 */
package phone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final String END = new String("end of input");

    private static String next(Phone phone, BlockingQueue<String> commands) {
        String line = commands.poll();
        while (line == null && phone.isRunning()) {
            phone.pump(10);
            line = commands.poll();
        }
        return line == null ? END : line;
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println("failed: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        Phone phone = new Phone(System.out);
        phone.launch();
        // Standard input is read on its own thread, so time goes on while the next command is awaited.
        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String read = in.readLine(); read != null; read = in.readLine()) {
                    commands.add(read);
                }
            } catch (IOException e) {
                System.out.println("input: " + e);
            }
            commands.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        String line;
        while (phone.isRunning() && (line = next(phone, commands)) != END) {
            String[] words = line.trim().split("\\s+", 2);
            try {
                switch (words[0]) {
                    case "tap":
                        String[] at = words[1].split("\\s+");
                        phone.tap(Float.parseFloat(at[0]), Float.parseFloat(at[1]));
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "home":
                        phone.home();
                        break;
                    case "return":
                        phone.comeBack();
                        break;
                    case "wait":
                        phone.pump(Long.parseLong(words[1]));
                        break;
                    case "type":
                        phone.type(words.length > 1 ? words[1] : "");
                        break;
                    case "button":
                        phone.button("positive".equals(words[1]));
                        break;
                    case "shot":
                        phone.shot(words[1]);
                        break;
                    case "":
                        continue;
                    default:
                        phone.say("unknown command: " + line);
                        continue;
                }
                phone.say("ok: " + line.trim());
            } catch (RuntimeException e) {
                phone.say("error: " + line.trim() + ": " + e);
            }
        }
        phone.close();
        System.out.println("end");
    }
}
