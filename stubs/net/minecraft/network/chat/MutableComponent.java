// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> EN_US = new Gson().fromJson(new InputStreamReader(MutableComponent.class
            .getResourceAsStream("/assets/resource_node/lang/en_us.json"), StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
    private final String text;
    private final Object[] args;
    private final boolean translated;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args, boolean translated) {
        this.text = text;
        this.args = args;
        this.translated = translated;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * Ignores the style in this stub, while Minecraft applies it to the component.
     */
    public MutableComponent withStyle(ChatFormatting style) { return this; }

    @Override
    public String getString() {
        // Resolves keys only from the bundled English file in this stub, while Minecraft uses the
        // active language.
        StringBuilder out = new StringBuilder(translated ? String.format(EN_US.getOrDefault(text, text),
                Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray()) : text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
