-- Schema and data of the app's database, built at compile time into assets/databases/db.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE calculter_data (id INTEGER PRIMARY KEY, groupname TEXT);
INSERT INTO calculter_data VALUES
 (1, 'Ohm''s law'), (2, 'Series and parallel'), (3, 'Single phase'), (4, 'Three phase'), (5, 'Conversion');

CREATE TABLE child_data (id INTEGER PRIMARY KEY, r_id TEXT, childname TEXT, image TEXT);
INSERT INTO child_data VALUES
 (1, '1', 'Voltage', 'calc/voltage.png'),
 (2, '1', 'Current', 'calc/current.png'),
 (3, '1', 'Resistance', 'calc/resistance.png'),
 (4, '1', 'Power', 'calc/power.png'),
 (5, '2', 'Resistor in series', 'calc/res_series.png'),
 (6, '2', 'Resistor in parallel', 'calc/res_parallel.png'),
 (7, '2', 'Capacitor in series', 'calc/cap_series.png'),
 (8, '2', 'Capacitor in parallel', 'calc/cap_parallel.png'),
 (9, '2', 'Inductor in series', 'calc/ind_series.png'),
 (10, '2', 'Inductor in parallel', 'calc/ind_parallel.png'),
 (11, '3', 'Single phase power', 'calc/single_power.png'),
 (12, '3', 'Single phase voltage', 'calc/single_voltage.png'),
 (13, '3', 'Single phase current', 'calc/single_current.png'),
 (14, '3', 'Single phase power factor', 'calc/single_pf.png'),
 (15, '3', 'Single phase kVA', 'calc/single_kva.png'),
 (16, '4', 'Three phase power', 'calc/three_power.png'),
 (17, '4', 'Three phase voltage', 'calc/three_voltage.png'),
 (18, '4', 'Three phase current', 'calc/three_current.png'),
 (19, '4', 'Three phase power factor', 'calc/three_pf.png'),
 (20, '4', 'Three phase kVA', 'calc/three_kva.png'),
 (21, '5', 'Star to delta', 'calc/star_delta.png'),
 (22, '5', 'Delta to star', 'calc/delta_star.png'),
 (23, '5', 'HP to kW', 'calc/hp_kw.png');

CREATE TABLE online_quiz (id INTEGER PRIMARY KEY, ques TEXT, op_1 TEXT, op_2 TEXT, op_3 TEXT, op_4 TEXT, answer TEXT, ref_id INTEGER);
INSERT INTO online_quiz VALUES
 (1, 'The SI unit of electric current is the', 'Volt', 'Ampere', 'Ohm', 'Watt', 'Ampere', 1),
 (2, 'The SI unit of resistance is the', 'Ohm', 'Farad', 'Henry', 'Tesla', 'Ohm', 1),
 (3, 'Electric charge is measured in', 'Joules', 'Coulombs', 'Watts', 'Amperes', 'Coulombs', 1),
 (4, 'One volt equals one', 'joule per coulomb', 'coulomb per second', 'watt per ampere squared', 'ohm per ampere', 'joule per coulomb', 1),
 (5, 'Which of these is the best conductor?', 'Glass', 'Rubber', 'Silver', 'Mica', 'Silver', 1),
 (6, 'The resistance of a wire increases when its length', 'decreases', 'increases', 'stays the same', 'is halved', 'increases', 1),
 (7, 'The unit of capacitance is the', 'Henry', 'Farad', 'Siemens', 'Weber', 'Farad', 1),
 (8, 'Conductance is the reciprocal of', 'resistance', 'capacitance', 'inductance', 'reactance', 'resistance', 1),
 (9, 'One kilowatt-hour is a unit of', 'power', 'energy', 'current', 'charge', 'energy', 1),
 (10, 'The unit of inductance is the', 'Henry', 'Farad', 'Ohm', 'Hertz', 'Henry', 1),
 (11, 'By Ohm''s law, the voltage across a resistor equals', 'I / R', 'I × R', 'R / I', 'I + R', 'I × R', 2),
 (12, 'Two 10 Ω resistors in series give', '5 Ω', '10 Ω', '20 Ω', '100 Ω', '20 Ω', 2),
 (13, 'Two 10 Ω resistors in parallel give', '5 Ω', '10 Ω', '20 Ω', '0 Ω', '5 Ω', 2),
 (14, 'In a series circuit the current is', 'the same through every element', 'different in each element', 'zero', 'largest in the largest resistor', 'the same through every element', 2),
 (15, 'In a parallel circuit the voltage is', 'divided between branches', 'the same across every branch', 'zero', 'largest across the smallest resistor', 'the same across every branch', 2),
 (16, 'Power dissipated in a resistor is', 'V × I', 'V / I', 'I / V', 'V + I', 'V × I', 2),
 (17, 'Kirchhoff''s current law is based on conservation of', 'energy', 'charge', 'momentum', 'mass', 'charge', 2),
 (18, 'Kirchhoff''s voltage law is based on conservation of', 'energy', 'charge', 'current', 'flux', 'energy', 2),
 (19, 'A 12 V source drives 2 A through a resistor. The resistance is', '24 Ω', '6 Ω', '10 Ω', '14 Ω', '6 Ω', 2),
 (20, 'Two 6 µF capacitors in series give', '12 µF', '6 µF', '3 µF', '36 µF', '3 µF', 2),
 (21, 'The standard mains frequency in India and Europe is', '50 Hz', '60 Hz', '100 Hz', '25 Hz', '50 Hz', 3),
 (22, 'The RMS value of a sine wave with peak Vm is', 'Vm / √2', 'Vm × √2', 'Vm / 2', '2 × Vm', 'Vm / √2', 3),
 (23, 'Inductive reactance is', '2πfL', '1 / (2πfC)', '2πfC', 'L / f', '2πfL', 3),
 (24, 'Capacitive reactance is', '2πfC', '1 / (2πfC)', '2πfL', 'C / f', '1 / (2πfC)', 3),
 (25, 'In a purely inductive circuit the current', 'leads the voltage by 90°', 'lags the voltage by 90°', 'is in phase with the voltage', 'lags the voltage by 180°', 'lags the voltage by 90°', 3),
 (26, 'Power factor is the cosine of the angle between', 'voltage and current', 'two line voltages', 'two line currents', 'power and energy', 'voltage and current', 3),
 (27, 'In a balanced star connection the line voltage is', 'equal to the phase voltage', '√3 times the phase voltage', '3 times the phase voltage', 'half the phase voltage', '√3 times the phase voltage', 3),
 (28, 'In a balanced delta connection the line current is', 'equal to the phase current', '√3 times the phase current', '3 times the phase current', 'half the phase current', '√3 times the phase current', 3),
 (29, 'Three phase power is', '√3 × VL × IL × cos φ', 'VL × IL', '3 × VL × IL', 'VL × IL × sin φ', '√3 × VL × IL × cos φ', 3),
 (30, 'At resonance in a series RLC circuit the impedance is', 'maximum', 'minimum and equal to R', 'zero', 'infinite', 'minimum and equal to R', 3),
 (31, 'A transformer works on the principle of', 'mutual induction', 'self induction', 'electrostatics', 'thermionic emission', 'mutual induction', 4),
 (32, 'A transformer changes', 'frequency', 'voltage', 'power', 'phase sequence', 'voltage', 4),
 (33, 'Transformer cores are laminated to reduce', 'copper loss', 'eddy current loss', 'hysteresis loss', 'windage loss', 'eddy current loss', 4),
 (34, 'A step-up transformer has', 'more turns on the secondary', 'more turns on the primary', 'equal turns', 'no secondary', 'more turns on the secondary', 4),
 (35, 'The speed of an induction motor is', 'slightly below synchronous speed', 'equal to synchronous speed', 'above synchronous speed', 'zero at no load', 'slightly below synchronous speed', 4),
 (36, 'Synchronous speed in rpm is', '120f / P', 'fP / 120', '60f / P', '120P / f', '120f / P', 4),
 (37, 'One horsepower is about', '746 W', '1000 W', '500 W', '736 kW', '746 W', 4),
 (38, 'A DC generator converts', 'mechanical energy to electrical energy', 'electrical energy to mechanical energy', 'heat to electricity', 'AC to DC only', 'mechanical energy to electrical energy', 4),
 (39, 'The part of a DC machine that reverses current in the armature is the', 'commutator', 'field winding', 'yoke', 'shaft', 'commutator', 4),
 (40, 'A transformer is rated in', 'kW', 'kVA', 'kVAR', 'hp', 'kVA', 4);

-- The levels of the timed quizzes use the same questions, one level per topic.
CREATE TABLE ec_quiz (id INTEGER PRIMARY KEY, question TEXT, ques TEXT, op_1 TEXT, op_2 TEXT, op_3 TEXT, op_4 TEXT, answer TEXT, ref_id INTEGER);
INSERT INTO ec_quiz SELECT id, ques, ques, op_1, op_2, op_3, op_4, answer, ref_id FROM online_quiz;

CREATE TABLE symbols (id INTEGER PRIMARY KEY, title TEXT, image TEXT);
INSERT INTO symbols VALUES
 (1, 'Resistor', 'symbols/resistor.png'),
 (2, 'Capacitor', 'symbols/capacitor.png'),
 (3, 'Inductor', 'symbols/inductor.png'),
 (4, 'Battery', 'symbols/battery.png'),
 (5, 'Ground', 'symbols/ground.png'),
 (6, 'Switch', 'symbols/switch.png'),
 (7, 'Lamp', 'symbols/lamp.png'),
 (8, 'Fuse', 'symbols/fuse.png');

CREATE TABLE data (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT, favourite TEXT);
INSERT INTO data VALUES
 (1, 'Ampere', 'The SI unit of electric current: one coulomb of charge passing a point each second.', '0'),
 (2, 'Volt', 'The SI unit of potential difference: one joule of energy per coulomb of charge.', '0'),
 (3, 'Ohm', 'The SI unit of resistance: one volt drives one ampere through one ohm.', '0'),
 (4, 'Watt', 'The SI unit of power: one joule per second.', '0'),
 (5, 'Farad', 'The SI unit of capacitance: one coulomb stored per volt.', '0'),
 (6, 'Henry', 'The SI unit of inductance: one volt induced by a current changing at one ampere per second.', '0'),
 (7, 'Alternating current', 'Current that reverses its direction periodically, usually as a sine wave.', '0'),
 (8, 'Direct current', 'Current that flows in one direction only.', '0'),
 (9, 'Impedance', 'The total opposition of a circuit to alternating current, combining resistance and reactance.', '0'),
 (10, 'Reactance', 'Opposition to alternating current offered by inductance or capacitance.', '0'),
 (11, 'Power factor', 'The ratio of real power to apparent power in an AC circuit, equal to cos φ for sine waves.', '0'),
 (12, 'Transformer', 'A static machine that transfers AC energy between windings by mutual induction, changing the voltage.', '0'),
 (13, 'Circuit breaker', 'A switch that opens automatically on overload or short circuit and can be reset.', '0'),
 (14, 'Fuse', 'A wire that melts and opens the circuit when the current exceeds its rating.', '0'),
 (15, 'Earthing', 'Connecting exposed metal parts to the ground so that fault current flows safely away.', '0'),
 (16, 'Short circuit', 'A low-resistance path between conductors that lets a very large current flow.', '0'),
 (17, 'Insulator', 'A material that resists the flow of electric current, such as rubber, glass or mica.', '0'),
 (18, 'Conductor', 'A material that lets electric current flow easily, such as copper, aluminium or silver.', '0'),
 (19, 'Frequency', 'The number of cycles of an alternating quantity per second, measured in hertz.', '0'),
 (20, 'Kilowatt-hour', 'The unit of electrical energy used for billing: one kilowatt used for one hour.', '0');
