/*
 * Adds amplitude and wave length, stored as floats, to the stroke fields that StrokePersistence
 * handles, in the same SEStroke node. Both methods call super first, so saving and loading keep
 * the same order.
 */
package app.persistence;

public class WaveStrokePersister extends StrokePersistence {
  private static final String AMPLITUDE_TAG = "Amplitude";
  private static final String WAVE_LENGTH_TAG = "WaveLength";

  private final app.style.ZigzagLineStyle waveStroke;

  public WaveStrokePersister(app.style.ZigzagLineStyle aStroke) {
    super(aStroke);
    waveStroke = aStroke;
  }

  @Override
  public void saveFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    super.saveFields(aNode, aTempStroe);
    aNode.setFloat(AMPLITUDE_TAG, waveStroke.getAmplitude());
    aNode.setFloat(WAVE_LENGTH_TAG, waveStroke.getWaveLength());
  }

  @Override
  public void loadFields(PersistenceNode aNode, TempImageStore aTempStroe) {
    super.loadFields(aNode, aTempStroe);
    waveStroke.setAmplitude(aNode.getFloat(AMPLITUDE_TAG));
    waveStroke.setWaveLength(aNode.getFloat(WAVE_LENGTH_TAG));
  }

}
