package app.command.sequence;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model4.DiagramNode;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;
import app.model4.ModelObject;

public class SequenceCommandsTest {

	static class CountingNode extends DiagramNode {
		int renders;

		public void render() {
			renders++;
		}

		public String getName9() {
			return "node";
		}

		public String getKind() {
			return "test";
		}
	}

	/** Executing an element renders each of its nodes once, then the finish step empties them. */
	@Test
	public void executeRendersEveryNodeThenFinishes() {
		ModelElement2 element = new ModelElement2() {
			public String getType() {
				return "Sequence";
			}

			public ModelObject createObject() {
				return null;
			}

			public ModelElementAction[] getActions() {
				return new ModelElementAction[] { new ActivateAllCommand(this), new NoOpSequenceCommand(),
						new FinishCommand(this) };
			}
		};
		CountingNode first = new CountingNode();
		CountingNode second = new CountingNode();
		element.getNodes().addNode(first);
		element.getNodes().addNode(second);

		element.execute();

		assertEquals(1, first.renders);
		assertEquals(1, second.renders);
		assertEquals(0, element.getNodes().size());
	}
}
