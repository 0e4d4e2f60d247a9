/*
 * Keeps every score in a UTF-8 text file and rewrites it sorted from highest to lowest after each
 * addition, returning the top ten as display lines.
 */
package controles;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Fichier des scores : une ligne "score;nom" par partie
public class MeilleursScores {

    private final File fichier;

    public MeilleursScores(File fichier) {
        this.fichier = fichier;
    }

    /**
     * Adds the score to the file and returns the best ten, highest first.
     */
    public List<String> ajouter(String nom, int score) throws IOException {
        List<String> lignes = new ArrayList<>();
        if (this.fichier.exists()) {
            lignes.addAll(Files.readAllLines(this.fichier.toPath(), StandardCharsets.UTF_8));
        }
        lignes.add(score + ";" + nom);
        // Sorts on the integer before the first ';', and the limit of 2 keeps a name containing
        // ';' whole. List.sort is stable, so a new score lands after older equal ones. Example:
        // 300;A and 120;B plus 200 for C gives 300;A, 200;C, 120;B.
        lignes.sort(Comparator.comparingInt((String l) -> Integer.parseInt(l.split(";", 2)[0])).reversed());
        Files.write(this.fichier.toPath(), lignes, StandardCharsets.UTF_8);

        List<String> meilleurs = new ArrayList<>();
        // Only the display is cut to ten lines; the file keeps every line.
        for (String l : lignes.subList(0, Math.min(10, lignes.size()))) {
            String[] champs = l.split(";", 2);
            meilleurs.add(champs[0] + "  " + champs[1]);
        }
        return meilleurs;
    }
}
