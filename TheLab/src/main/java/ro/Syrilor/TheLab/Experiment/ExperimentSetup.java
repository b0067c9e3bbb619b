/*
 * Pairs a game id with an experiment type; GameSetup reads both to build the config node for that
 * experiment.
 */
package ro.Syrilor.TheLab.Experiment;

public class ExperimentSetup {

    private int id;
    private ExperimentType type;

    public ExperimentSetup(int id, ExperimentType type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public ExperimentType getType() {
        return type;
    }
}
