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
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println("failed: " + failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        Phone phone = new Phone(System.out);
        phone.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (phone.isRunning() && (line = in.readLine()) != null) {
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
