package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatWeatherTest {

    @BeforeClass
    public static void startApp() throws Exception {
        AppHarness.start();
    }
    static Component btn(Component c, String text) {
        if (c instanceof Button && text.equals(((Button) c).getText())) return c;
        if (c instanceof Panel) for (int i = 0; i < ((Panel) c).getComponentCount(); i++) {
            Component f = btn(((Panel) c).getComponent(i), text);
            if (f != null) return f;
        }
        return null;
    }
    static void p(String s) throws Exception { Thread.sleep(700); AppHarness.settle(); System.out.println(s + " " + AppHarness.describe(AppHarness.screen())); }

    @Test
    public void b_explore() throws Exception {
        AppHarness.paid();
        AppHarness.click(AppHarness.find(Button.class, "Chat"));
        p("C1");
        final InputField age = (InputField) AppHarness.find(InputField.class, null);
        AppHarness.onUi(() -> age.setText("25"));
        AppHarness.click(AppHarness.find(Button.class, "movies"));
        AppHarness.click(btn(AppHarness.screen(), "ok"));
        p("C2");
        final Component ok = btn(AppHarness.screen(), "ok");
        System.out.println("OKPOS " + ok.getAbsoluteX() + "," + ok.getAbsoluteY() + " " + ok.getWidth() + "x" + ok.getHeight() + " screen h " + AppHarness.screen().getHeight()+ " sel " + ((CheckBoxItem) AppHarness.find(Button.class, "movies")).isSelected());
        AppHarness.onUi(() -> ok.requestFocus());
        AppHarness.key(AppHarness.FIRE);
        p("C2b");
        AppHarness.waitFor("menu", 5000, () -> AppHarness.screen() instanceof ProgressTrackingForm);
        AppHarness.click(AppHarness.find(Button.class, "Chat"));
        p("C4");
        System.out.println("CMDS " + java.util.Arrays.toString(AppHarness.screen().getSoftKeys()));
        AppHarness.key(AppHarness.SOFT_LEFT);
        p("C5");
        AppHarness.key(AppHarness.DOWN);
        p("C6");
        AppHarness.key(AppHarness.FIRE);
        p("C7");
    }
}
